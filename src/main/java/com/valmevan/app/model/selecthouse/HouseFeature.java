package com.valmevan.app.model.selecthouse;

/**
 * One rated feature of the index house choice: its name, score (0 to 100) and description.
 */
public class HouseFeature {
    private final String name;
    private final int score;
    private final String description;

    public HouseFeature(String name, int score, String description) {
        this.name = name;
        this.score = score;
        this.description = description;
    }
}
