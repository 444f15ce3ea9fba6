package com.valmevan.app.ui.owner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我是业主.
 */
@ContentView(R.layout.activity_owner)
public class OwnerActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.rv_owner_selling)
    RelativeLayout sellingEntry;

    @ViewInject(R.id.rv_owner_lease)
    RelativeLayout leaseEntry;

    @ViewInject(R.id.rv_owner_entrust)
    RelativeLayout entrustEntry;

    @ViewInject(R.id.header)
    Toolbar toolbar;

    private ActionButton messageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button must exist before setupToolbarWithActions receives it, and onResume reads its
        // unread view.
        messageButton = new ActionButton(R.mipmap.message);
        messageButton.setClickListener(new OwnerMessageClickListener(this));
        setupToolbarWithActions(toolbar,"我是业主",messageButton);
        this.sellingEntry.setOnClickListener(this);
        this.leaseEntry.setOnClickListener(this);
        this.entrustEntry.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //来自消息
        if(requestCode == 1101 && this.isLoggedIn()){
            openActivity(MessageActivity.class);
        }
    }

    class MessageClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if(isLoggedIn()){
                openActivity(MessageActivity.class);
            }else{
                Intent intent = new Intent(OwnerActivity.this,LoginActivity.class);
                startActivityForResult(intent,1101);
            }
        }
    }

    @Override
    protected void onResume() {
        collectUtils.onPageStart("我是业主页");
        super.onResume();
        // The badge is only updated while logged in. When logged out it keeps whatever state it
        // last had.
        if(isLoggedIn()){
            if(!AppUtils.isEmptyOrNull(UserManager.getInstance().getUnreadMessage())){
                this.messageButton.getUnreadView().setVisibility(View.VISIBLE);
            }else{
                this.messageButton.getUnreadView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        collectUtils.onPageEnd("我是业主页");
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_owner_selling:{
                //我要卖房
                collectUtils.collectClick("我要卖房按钮", "我是业主页");
                Bundle extra = new Bundle();
                // Flag 2 means selling and 1 means renting, the same values ExpectedPriceActivity
                // reads.
                extra.putInt("Flag",OwnerSellingActivity.FLAG_SALE);
                openActivityWithExtras(OwnerSellingActivity.class,extra);
                break;
            }
            case R.id.rv_owner_lease:{
                //我要出租
                collectUtils.collectClick("我要出租按钮", "我是业主页");
                Bundle extra = new Bundle();
                extra.putInt("Flag",OwnerSellingActivity.FLAG_RENT);
                openActivityWithExtras(OwnerSellingActivity.class,extra);
                break;
            }
            case R.id.rv_owner_entrust:{
                //委托认证
                collectUtils.collectClick("委托认证按钮", "我是业主页");
                openActivity(EntrustActivity.class);
                break;
            }
            default:break;
        }
    }

}
