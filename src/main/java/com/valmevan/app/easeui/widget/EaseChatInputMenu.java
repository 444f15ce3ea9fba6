/*
 * Stacks the primary input row above a FrameLayout that holds three panels: the extend items, the
 * emojis and a hold-to-talk button. When a toggle's panel is already open, the toggle closes
 * everything. Otherwise it hides the soft keyboard and the extend panel and shows its own panel,
 * with the emoji and voice panels shown by tasks posted 50 ms later. init must run after
 * construction to fill the emoji panel and give the primary menu and emoji panel forwarders built
 * with this view. onBackPressed uses hideMenus to consume a Back press while any panel is open.
 */
package com.valmevan.app.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valmevan.app.easeui.controller.EaseUiHelper;
import com.valmevan.app.easeui.domain.ChatExtraItem;
import com.valmevan.app.easeui.widget.emojicon.EaseEmojiconMenu;
import com.valmevan.app.easeui.widget.emojicon.EaseEmojiconMenuBase;

import java.util.List;

/**
 * The chat's input: the primary menu, and under it one panel at a time: the "+" items, the emojis
 * or the hold-to-talk button.
 */
public class EaseChatInputMenu extends LinearLayout {

    /**
     * What the user sends from the input.
     */
    public interface ChatInputMenuCallback {
        void onSendText(String content);

        boolean onRecordTouch(View v, MotionEvent event);

        void onExtraSelected(ChatExtraItem extra);
    }

    /**
     * Kept for the input-method service lookup in hideKeyboard.
     */
    final Context context;
    /**
     * These views live as long as this one; the toggles only flip visibilities and never add or
     * remove them.
     */
    final EaseChatPrimaryMenu primaryMenu;
    final FrameLayout menuContainer;
    final EaseChatExtendMenu extendMenu;
    final EaseEmojiconMenuBase emojiconMenu;
    final View voiceMenu;
    /**
     * Null until setChatInputMenuListener is called.
     */
    ChatInputMenuCallback chatInputMenuListener;
    /**
     * Created on the constructing thread, which for a view is the UI thread, and used for the
     * delayed panel shows.
     */
    private final Handler handler = new Handler();

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuContainer = new FrameLayout(context);
        // Starts GONE so nothing shows under the input until a toggle opens a panel.
        menuContainer.setVisibility(View.GONE);
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new EaseChatExtendMenu(context);
        emojiconMenu = new EaseEmojiconMenu(context);
        Button talkButton = new Button(context);
        talkButton.setText("按住 说话");
        // Touches on the talk button go to a listener built with the primary menu rather than with
        // this view.
        talkButton.setOnTouchListener(new PrimaryMenuTouchListener(primaryMenu));
        voiceMenu = talkButton;
        // All three panels share the container and start GONE; a panel shows only when both it and
        // the container are VISIBLE.
        for (View panel : new View[]{extendMenu, emojiconMenu, voiceMenu}) {
            panel.setVisibility(View.GONE);
            menuContainer.addView(panel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The voice button is wired here. The other primary-menu buttons report to the menu's
        // listener, which only init installs.
        primaryMenu.voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVoice();
            }
        });
    }

    /**
     * Fills the emoji panel (with the given items, or the app's when null) and wires the menus.
     */
    public void init(List<ChatExtraItem> emojicons) {
        ((EaseEmojiconMenu) emojiconMenu).init(emojicons != null ? emojicons : EaseUiHelper.getInstance().getExpressions());
        // Until this runs the primary menu has no listener, so taps on the text field and on the
        // emoji, more and send buttons do nothing.
        primaryMenu.setChatPrimaryMenuListener(new MenuEventForwarder(this));
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuForwarder(this));
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.ItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(ChatInputMenuCallback listener) {
        this.chatInputMenuListener = listener;
    }

    /** Shows or hides the "+" panel. */
    public void toggleExtend() {
        // A second tap on the same button closes every panel and the container, not just this
        // panel.
        if (menuContainer.getVisibility() == View.VISIBLE && extendMenu.getVisibility() == View.VISIBLE) {
            hideMenus();
            return;
        }
        // Unlike the emoji and voice toggles, the extend panel is shown at once rather than by a
        // delayed task.
        hideKeyboard();
        emojiconMenu.setVisibility(View.GONE);
        voiceMenu.setVisibility(View.GONE);
        extendMenu.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.VISIBLE);
    }

    /** Shows or hides the emoji panel (after the keyboard has gone). */
    public void toggleEmojicon() {
        if (menuContainer.getVisibility() == View.VISIBLE && emojiconMenu.getVisibility() == View.VISIBLE) {
            hideMenus();
            return;
        }
        hideKeyboard();
        extendMenu.setVisibility(View.GONE);
        // The panel is shown by a task posted 50 ms later, not at once. If a second tap comes
        // within that time, it still sees the panel hidden, so it posts another show instead of
        // closing.
        handler.postDelayed(new ShowEmojiconMenuTask(this), 50);
    }

    /** Shows or hides the hold-to-talk panel (after the keyboard has gone). */
    public void toggleVoice() {
        if (menuContainer.getVisibility() == View.VISIBLE && voiceMenu.getVisibility() == View.VISIBLE) {
            hideMenus();
            return;
        }
        hideKeyboard();
        extendMenu.setVisibility(View.GONE);
        // Shown through a delayed task like the emoji panel. The emoji panel's visibility is not
        // touched here before that task runs.
        handler.postDelayed(new ShowVoiceMenuTask(this), 50);
    }

    public void hideMenus() {
        extendMenu.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
        voiceMenu.setVisibility(View.GONE);
        menuContainer.setVisibility(View.GONE);
    }

    /**
     * Same effect as hideMenus.
     */
    public void collapseMenus() {
        hideMenus();
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Uses the primary menu's window token, so it closes the keyboard for whichever view
            // in that window has it open.
            manager.hideSoftInputFromWindow(primaryMenu.getWindowToken(), 0);
        }
    }

    /**
     * Back closes an open panel first; true when there was none (the screen may close).
     */
    public boolean onBackPressed() {
        // Any open panel closes and the Back press is consumed (false). True tells the caller
        // nothing here handled it.
        if (menuContainer.getVisibility() == View.VISIBLE) {
            hideMenus();
            return false;
        }
        return true;
    }
}
