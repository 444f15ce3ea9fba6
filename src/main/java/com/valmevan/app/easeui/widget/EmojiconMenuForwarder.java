/*
 * Routes picks from the emoji panel into the chat input menu. Ordinary emoji text goes into the
 * primary menu's edit box as smiley-rendered text, while big expressions go to the menu's outside
 * listener. Delete requests remove an emoji from the primary menu.
 */
package com.valmevan.app.easeui.widget;

import com.valmevan.app.easeui.domain.ChatExtraItem;
import com.valmevan.app.easeui.utils.EaseSmileUtils;
import com.valmevan.app.easeui.widget.emojicon.EaseEmojiconMenuBase;

class EmojiconMenuForwarder implements EaseEmojiconMenuBase.EmojiconMenuListener {
    final EaseChatInputMenu inputMenu;

    EmojiconMenuForwarder(EaseChatInputMenu easeChatInputMenu) {
        this.inputMenu = easeChatInputMenu;
    }

    @Override
    public void onExpressionSelected(ChatExtraItem expression) {
        // Big expressions are handed on as their own item and skip the text box; a non-big item
        // with null text is dropped with no effect.
        if (expression.getType() != ChatExtraItem.ItemType.BIG_EXPRESSION) {
            if (expression.getText() != null) {
                inputMenu.primaryMenu.insertText(EaseSmileUtils.getSmiledText(inputMenu.context, expression.getText()));
            }
        } else {
            if (inputMenu.chatInputMenuListener != null) {
                inputMenu.chatInputMenuListener.onExtraSelected(expression);
            }
        }
    }

    @Override
    public void onEmojiDelete() {
        inputMenu.primaryMenu.deleteEmoji();
    }
}
