/*
 * Mutable bean for the current user: identity and token, nickname, head image, follow and collect
 * counts, anonymity, first-login flag and phone number. Its only logic is a token getter that
 * turns null into an empty string, plus two counter adjusters that never let a count drop below
 * zero.
 */
package garvirix.user.model;

import com.wellatra.itgirlhoc.model.ImageModel;

public class UserModel {

    private String uid;
    private String token;

    private String nickName;

    private int tagFollowCount; // 关注的Tag数量
    private int docCollectCount; // 收藏文章数量

    private ImageModel headMedia; //头像

    private boolean isAnonymous; // 是否游客登录状态
    private boolean isNewUser; // 首次登录状态
    private String phoneNo;

    /**
     * Leaves every field at its default: null strings and image, zero counts, false flags.
     */
    public UserModel() {

    }

    public UserModel(String uid) {
        this.uid = uid;
    }

    /**
     * Token, both flags and the phone number keep their defaults here.
     */
    public UserModel(String uid, String nickName, int tagFollowCount, int docCollectCount, ImageModel headMedia) {
        this.uid = uid;
        this.nickName = nickName;
        this.tagFollowCount = tagFollowCount;
        this.docCollectCount = docCollectCount;
        this.headMedia = headMedia;
    }

    public String getToken() {
        // Null becomes an empty string, so callers of this getter never receive null.
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getTagFollowCount() {
        return tagFollowCount;
    }

    public void setTagFollowCount(int tagFollowCount) {
        this.tagFollowCount = tagFollowCount;
    }

    public int getDocCollectCount() {
        return docCollectCount;
    }

    public void setDocCollectCount(int docCollectCount) {
        this.docCollectCount = docCollectCount;
    }

    public ImageModel getHeadMedia() {
        return headMedia;
    }

    public void setHeadMedia(ImageModel headMedia) {
        this.headMedia = headMedia;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void addFollowCount(int i) {
        // Adds a signed delta and then clamps at zero; for example, 2 plus -5 gives 0, not -3.
        tagFollowCount = tagFollowCount + i;
        if (tagFollowCount < 0) {
            tagFollowCount = 0;
        }
    }

    public void addCollectCount(int i) {
        // Same clamping for collects: 1 plus -1 gives 0, and 0 plus -1 stays 0.
        docCollectCount = docCollectCount + i;
        if (docCollectCount < 0) {
            docCollectCount = 0;
        }
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
