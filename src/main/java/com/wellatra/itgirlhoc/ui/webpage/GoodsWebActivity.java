/*
 * Hosts the goods web page in a portrait activity with a translucent status bar. open() keeps the
 * caller's callback in a static field and passes title, URL, goods id and collected flag as intent
 * extras. onCreate reads them back through initData and, on first creation only, loads a
 * GoodsWebFragment built from them into the container. The fragment's back listener finishes this
 * activity instead of popping.
 */
package com.wellatra.itgirlhoc.ui.webpage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.callback.GoodsCallback;
import com.wellatra.itgirlhoc.databinding.WebCommonActBinding;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

import garvirix.app.WMApplication;

public class GoodsWebActivity extends SupportActivity{


    public static final String TAG = GoodsWebActivity.class.getSimpleName();
    /**
     * Static, so it is shared by all instances. Each open() call overwrites it, and onCreate hands
     * this value to the fragment.
     */
    public static GoodsCallback onGoodsCollectListener  = null;

    WebCommonActBinding binding;

    private String title;
    private  String url;
    private  String currentUrl;
    private  long   goodsId;
    private  boolean collected;


    public  static void open(Context context,String title,
                             String url,long goodsId
            ,boolean collected
            , GoodsCallback goodsCallback) {
        // Stored before startActivity so the new activity's onCreate can read it. A later open()
        // replaces it.
        onGoodsCollectListener = goodsCallback;
        Intent intent = new Intent(context,GoodsWebActivity.class);
        intent.putExtra("key_title",title);
        intent.putExtra("key_url",url);
        intent.putExtra("key_goods_id",goodsId);
        intent.putExtra("key_goods_collected",collected);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WMApplication.bus.register(this);
        WMApplication.getInstance().addActivity(this);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.web_common_act);
        setFragmentAnimator(new DefaultHorizontalAnimator());


        // Must run before the fragment is built, since title, currentUrl, goodsId and collected
        // are filled here.
        initData();
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            GoodsWebFragment goodsWebFragment = GoodsWebFragment.newInstance(title,currentUrl,goodsId,collected,onGoodsCollectListener);
            goodsWebFragment.setOnBackListener(new GoodsWebFragment.OnBackListener() {
                @Override
                public void onBack() {
                    finish();
                }
            });
            loadRootFragment(R.id.container, goodsWebFragment);
        }
    }


/**
 * With no intent the fields keep their defaults. Missing extras give goodsId 0 and collected
 * false, and currentUrl starts equal to url.
 */
public void initData(){
    Intent intent = getIntent();
    if (intent != null) {
        title = intent.getStringExtra("key_title");
        url   = intent.getStringExtra("key_url");
        currentUrl = url;
        goodsId = intent.getLongExtra("key_goods_id",0);
        collected = intent.getBooleanExtra("key_goods_collected",false);
    }
}

}
