/*
 * Tracks, process-wide, the one SwipeLayout that is currently open, so others can test for it and
 * close it. The instance is held by a nested class, so it is created on first getInstance call
 * with the JVM's class-initialization guarantees.
 */
package com.valmevan.app.view;

/**
 * 这是一个单例，管理和控制状态的切换。
 */
public class SwipeLayoutManager{


    /**目前这个有滑动的item*/
    private SwipeLayout current;

    /**单例模式的实现*/
    public static SwipeLayoutManager getInstance(){
        return  Holder.INSTANCE;
    }

    private SwipeLayoutManager(){

    }

    private static class Holder{
        private static final SwipeLayoutManager INSTANCE=new SwipeLayoutManager();

    }

    /**设置现在的活动的layout*/
    public void setCurrent(SwipeLayout current) {
        this.current = current;
    }


    /**
     * True when the given layout is the current one or when no layout is open.
     */
    public boolean isCurrentOrFree(SwipeLayout current) {
        return isCurrent(current) || this.current == null;
    }

    public boolean isCurrent(SwipeLayout current) {
        return current == this.current;
    }

    /**关闭活动的layout*/
    public void closeCurrent() {
        // Calls close on the open layout, then forgets it; a second call with nothing open does
        // nothing.
        if (this.current != null) {
            this.current.close();
            this.current = null;
        }
    }

}
