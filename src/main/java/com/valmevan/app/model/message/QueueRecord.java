/*
 * Maps one message-queue entry (type name, description, unread count, release time) to the xUtils
 * table "queuesbean", with getters that turn null into "" or "0". The static helpers read every
 * stored row through DatabaseManager: getMsgALLCount adds up the counts of rows whose isShowCount
 * is true, and getMsgALLSize counts the rows. saveHuanXinDB replaces the whole table with a new
 * list. It first removes each old row's Hyphenate conversation and invite messages, then inserts
 * the new rows, updates BrainFlagEntity from the "选房卡" row, writes one received text message per
 * row into Hyphenate's local store, and broadcasts "CHANGE_MESSAGE_COUNT".
 */
package com.valmevan.app.model.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.easeui.db.InviteMessgeDao;
import com.valmevan.app.model.db.BrainFlagEntity;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * QueuesBean
 */
@Table(name = "queuesbean")
public class QueueRecord implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private long id;

    @Column(name = "typeId")
    private String typeId;

    @Column(name = "typeName")
    private String typeName;

    @Column(name = "describe")
    private String describe;

    @Column(name = "count")
    private String count;

    @Column(name = "brainflag")
    private int brainflag;

    @Column(name = "releasetime")
    private String releasetime;

    @Column(name = "flag")
    private boolean flag;

    /**
     * Defaults to true, so a row adds to the total unless it is turned off explicitly.
     */
    @Column(name = "isShowCount") //为true时计入未读总数
    private boolean isShowCount = true;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isShowCount() {
        return isShowCount;
    }

    public void setShowCount(boolean showCount) {
        isShowCount = showCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Reads the same field as getTypeName but returns "" for null; isEquelse and saveHuanXinDB use
     * this version, including as the Hyphenate conversation id.
     */
    public String getTypename() {
        return typeName == null ? "" : typeName;
    }

    public void setTypename(String typename) {
        this.typeName = typename;
    }

    /**
     * Unlike the other null-safe getters, this one writes "" back into the field, so the object
     * itself changes on first read.
     */
    public String getDescribe() {
        if (describe == null) {
            describe = "";
        }
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getReleasetime() {
        return releasetime == null ? "" : releasetime;
    }

    public String getCount() {

        // Returns "0" for both null and "", so an empty count adds nothing to getMsgALLCount's
        // total.
        return TextUtils.isEmpty(count) ? "0" : count;
    }


    public void setCount(String count) {
        this.count = count;
    }

    public int getBrainflag() {
        return brainflag;
    }

    public void setBrainflag(int brainflag) {
        this.brainflag = brainflag;
    }

    /**
     * Returns true when the two records differ: either one is null, or type name, count, release
     * time or description differ. Because it compares through the null-safe getters, a null count
     * and a count of "0" match. id, brainflag, flag and isShowCount are not compared.
     */
    public static boolean isEquelse(QueueRecord bean, QueueRecord other) {
        Log.d("wh", "bean1==" + bean);
        Log.d("wh", "bean==" + other);
        if (other == null || bean == null
                || (!bean.getTypename().equals(other.getTypename()))
                || (!bean.getCount().equals(other.getCount()))
                || (!bean.getReleasetime().equals(other.getReleasetime()))
                || (!bean.getDescribe().equals(other.getDescribe()))) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "QueuesBean{" +
                "id=" + id +
                ", typename='" + typeName + '\'' +
                ", describe='" + describe + '\'' +
                ", count='" + count + '\'' +
                ", isShowCount=" + isShowCount +
                ", flag=" + flag +
                '}';
    }

    /**
     * Example: rows with count "3" (shown), "" (shown, read as "0") and "5" (isShowCount false)
     * give 3.
     */
    public static int getMsgALLCount() {
        int count = 0;
        try {

            // findAll can return null, which is why the list is checked before the loop.
            List<QueueRecord> oldlist = DatabaseManager.INSTANCE.selectSome(QueueRecord.class).findAll();
            if (oldlist != null && oldlist.size() > 0) {
                for (int i = 0; i < oldlist.size(); i++) {
                    QueueRecord bean = oldlist.get(i);
                    if (bean.isShowCount) {
                        // Integer.valueOf throws NumberFormatException for a count that is not
                        // numeric; only DbException is caught, so that exception reaches the
                        // caller.
                        count = count + Integer.valueOf(bean.getCount());
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Counts rows whatever their isShowCount; returns 0 for a null or empty result, and also when
     * a DbException is swallowed.
     */
    public static int getMsgALLSize() {
        int size = 0;
        try {
            List<QueueRecord> oldlist = DatabaseManager.INSTANCE.selectSome(QueueRecord.class).findAll();
            if (oldlist != null && oldlist.size() > 0) {
                size = oldlist.size();
            }
        } catch (DbException e) {

        }
        return size;
    }

    //保存消息列表并写入环信会话
    public static void saveHuanXinDB(ArrayList<QueueRecord> list, Activity content) {
        // Old conversations have to be deleted before deleteAll, because their ids are the type
        // names read from the rows that deleteAll removes.
        try {
            List<QueueRecord> oldlist = DatabaseManager.INSTANCE.selectSome(QueueRecord.class).findAll();
            // findAll gives null before the table exists (the first save).
            for (int i = 0; oldlist != null && i < oldlist.size(); i++) {
                QueueRecord bean = oldlist.get(i);
                // The true argument removes the conversation's stored messages as well as the
                // conversation.
                EMClient.getInstance().chatManager().deleteConversation(bean.getTypename(), true);
                // Invite entries are removed under the same type name that serves as the
                // conversation id.
                InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(content);
                inviteMessgeDao.deleteMessage(bean.getTypename());
            }
            // This runs even when the new list is null or empty, so such a call clears everything
            // and then returns before the broadcast below.
            DatabaseManager.INSTANCE.deleteAll(QueueRecord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (list == null || list.size() == 0) {
            Log.d("wh", "返回");
            return;
        }
        // New rows carry no id, so the autoGen id column assigns one on insert.
        DatabaseManager.INSTANCE.insertOrUpdate(list);
        // The smart-card notice's brainflag picks the tab the smart-card inbox opens on.
        for (QueueRecord bean : list) {
            // Each matching row replaces the single stored BrainFlagEntity, so with several "选房卡"
            // rows the last one in the list wins.
            if ("选房卡".equals(bean.getTypename())) {
                DatabaseManager.INSTANCE.deleteAll(BrainFlagEntity.class);
                DatabaseManager.INSTANCE.insertOrUpdate(new BrainFlagEntity(bean.getBrainflag()));
            }
        }

        try {
            // Builds one received message per row, with the type name as sender, so each type
            // becomes its own conversation, matching the ones deleted above.
            for (int i = 0; i < list.size(); i++) {

                QueueRecord bean = list.get(i);
                //封装聊天回话数据
                EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                msg.setFrom(bean.getTypename());//设置消息来源
                msg.setTo(UserInfo.getHxusername());
                msg.setStatus(EMMessage.Status.SUCCESS);
                msg.setChatType(EMMessage.ChatType.Chat);

                // The messages are stored as already read in Hyphenate; the unread totals come
                // from the count column through getMsgALLCount.
                msg.setUnread(false);
                //消息时间
                org.xutils.common.util.LogUtil.d(AppUtils.parseDateTimeMillis(bean.getReleasetime()) + "");
                // An empty release time falls back to the current time; otherwise the string is
                // parsed into milliseconds by AppUtils.
                if (TextUtils.isEmpty(bean.getReleasetime())) {
                    msg.setMsgTime(System.currentTimeMillis());
                } else {
                    msg.setMsgTime(AppUtils.parseDateTimeMillis(bean.getReleasetime()));
                }

                EMTextMessageBody txtBody = new EMTextMessageBody(bean.getDescribe());
                msg.addBody(txtBody);

                // All rows share one try, so an exception on one row skips the rows after it, but
                // the broadcast below still goes out.
                EMClient.getInstance().chatManager().saveMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Receivers must listen for this exact action string to refresh their message counts.
        content.sendBroadcast(new Intent("CHANGE_MESSAGE_COUNT"));

    }

}
