package com.valmevan.app.model.detail;

import com.valmevan.app.community.Neighbor;

/**
 * 小区周边 (traffic, food, shopping, school), as the neighborhood request returns it.
 */
public class NeighborhoodResult extends Neighbor {
}
