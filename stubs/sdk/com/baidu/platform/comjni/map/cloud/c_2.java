// Stand-in for the map SDK's cloud search (com.baidu.platform.comjni.map.cloud): b_2 posts this to
// the main thread to have a_2 parse a response that arrived on another thread.
package com.baidu.platform.comjni.map.cloud;

class c_2 implements Runnable {
    final b_2 a;
    final String b;

    c_2(b_2 callback, String result) {
        this.a = callback;
        this.b = result;
    }

    @Override
    public void run() {
        a.a.f(b);
    }
}
