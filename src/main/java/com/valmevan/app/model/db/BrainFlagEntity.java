package com.valmevan.app.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Which smart-card kind has the latest push (1 second-hand, 2 rent), from the "选房卡" notice; the
 * smart-card inbox opens on that tab.
 */
@Table(name = "brainflag")
public class BrainFlagEntity {

    @Column(name = "id", isId = true, autoGen = true)
    private long id;

    @Column(name = "brainflag")
    private int brainflag;

    public BrainFlagEntity() {
    }

    public BrainFlagEntity(int brainflag) {
        this.brainflag = brainflag;
    }

    public int getBrainflag() {
        return brainflag;
    }
}
