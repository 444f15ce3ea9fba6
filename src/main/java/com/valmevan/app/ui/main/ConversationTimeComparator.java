/*
 * Orders Pair<Long, EMConversation> entries by their Long first value, largest first, for sorting
 * MessageFragment's conversations.
 */
package com.valmevan.app.ui.main;

import android.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator {
    final MessageFragment fragment;

    ConversationTimeComparator(MessageFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareTimes((Pair)lhs, (Pair)rhs);
        }

        public int compareTimes(Pair<Long, EMConversation> o1, Pair<Long, EMConversation> o2) {
            if (o1.first.equals(o2.first)) {
                return 0;
            }
            // The order is descending. For keys 5 and 9, compareTimes returns 1, so the pair with
            // 9 sorts ahead. equals is used above because == on boxed Long values compares
            // references.
            return o2.first > o1.first ? 1 : -1;
        }
    }
