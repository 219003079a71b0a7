/*
 * Process-wide singleton holding the current user, cached in memory and persisted as JSON under
 * one preference key. getUserModel reloads from preferences whenever the cached model is null or
 * has no uid. saveUser writes the JSON, or an empty string when the model has no uid, and replaces
 * the cache. The update and counter methods read through getUserModel, change that same object and
 * save it back. The login, uid and phone checks all derive from the model getUserModel returns.
 */
package garvirix.user;

import android.text.TextUtils;

import com.wellatra.itgirlhoc.model.ImageModel;

import garvirix.cache.PreferenceManager;
import garvirix.user.model.UserModel;
import garvirix.util.JsonUtil;
import garvirix.util.Validator;

/**
 * 当前用户管理，用户信息保存在Preference中
 */
public class UserManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UserManager instance = new UserManager();

    private UserManager() {

    }

    public static UserManager getInstance() {
        return instance;
    }


    private static final String PF_KEY_USER = "PF_KEY_USER";

    private UserModel userModel;

    public UserModel getUserModel() {
        // A cached model without a uid is treated as stale and reloaded; if preferences hold an
        // empty value, the stale or null model is returned as is.
        if (userModel == null || Validator.isEmpty(userModel.getUid())) {
            String user = PreferenceManager.getInstance().getString(PF_KEY_USER);
            if (!Validator.isEmpty(user)) {
                userModel = JsonUtil.fromJson(user, UserModel.class);
            }
        }
        return userModel;
    }

    public void saveUser(UserModel userModel) {
        String user = "";
        // Saving null or a model without a uid stores an empty string, which getUserModel treats
        // as no saved user.
        if (userModel != null && !Validator.isEmpty(userModel.getUid())) {
            user = JsonUtil.toJson(userModel);
        }
        PreferenceManager.getInstance().setString(PF_KEY_USER, user);
        // The cache is replaced even when an empty string was stored; the next getUserModel then
        // sees no uid and tries preferences again.
        UserManager.getInstance().userModel = userModel;
    }


    public void updateUserInfo(UserModel newModel) {
        // Copies only the nickname, head media and the two counts from newModel, keeping uid,
        // token, anonymity and phone; it does nothing when no user is loaded.
        UserModel m = getUserModel();
        if (m != null) {
            m.setNickName(newModel.getNickName());
            m.setHeadMedia(newModel.getHeadMedia());
            m.setTagFollowCount(newModel.getTagFollowCount());
            m.setDocCollectCount(newModel.getDocCollectCount());
            saveUser(m);
        }
    }

    /**
     * 更新用户头像
     */
    public void updateHeadMedia(ImageModel model) {
        // Requires a loaded user, since getUserModel returns null when nothing is cached or
        // stored.
        UserModel m = getUserModel();
        m.setHeadMedia(model);
        saveUser(m);
    }

    public void updateNickName(String nickName) {
        UserModel m = getUserModel();
        m.setNickName(nickName);
        saveUser(m);
    }

    public boolean isLoggedIn() {
        UserModel userModel = getUserModel();
        // Anonymous users with a uid pass hasUid but are not counted as logged in here.
        if (userModel != null
                && !Validator.isEmpty(userModel.getUid())
                && !userModel.isAnonymous()) {
            return true;
        }
        return false;
    }

    public boolean hasUid() {
        UserModel userModel = getUserModel();
        if (userModel != null
                && !Validator.isEmpty(userModel.getUid())) {
            return true;
        }
        return false;
    }


    /**
     * 是否没绑定手机
     */
    public boolean isPhoneUnbound() {
        UserModel userModel = getUserModel();
        if (userModel != null
                && !Validator.isEmpty(userModel.getUid())) {
            // Only a user with a uid can count as unbound; with no uid the result is false.
            return TextUtils.isEmpty(userModel.getPhoneNo());
        }
        return false;
    }

    public boolean isCurrentUser(String uid) {
        UserModel userModel = getUserModel();
        // A null uid argument never matches, because equals on the non-null stored uid returns
        // false for null.
        if (userModel != null
                && userModel.getUid() != null
                && userModel.getUid().equals(uid)) {
            return true;
        }
        return false;
    }

    /**
     * 获取uid，如果没有uid返回空字符串
     */
    public String getUid() {
        if (hasUid()) {
            return getUserModel().getUid();
        }
        return "";
    }

    /**
     * 获取token，如果没有uid返回空字符串
     */
    public String getToken() {
        if (hasUid()) {
            // UserModel.getToken maps a null token to an empty string, so this never returns null.
            return getUserModel().getToken();
        }
        return "";
    }

    /**
     * 修改关注标签数量
     */
    public void addFollowCount(int i) {
        UserModel model = getUserModel();
        if (model != null) {
            model.addFollowCount(i);
            saveUser(model);
        }
    }

    /**
     * 修改收藏文档数量
     */
    public void addCollectCount(int i) {
        UserModel model = getUserModel();
        if (model != null) {
            model.addCollectCount(i);
            saveUser(model);
        }
    }
}
