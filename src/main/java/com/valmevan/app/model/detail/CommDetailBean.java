package com.valmevan.app.model.detail;

import com.valmevan.app.community.CommunityInfo;

/**
 * The community detail as the older detail page reads it: the same fields as CommunityInfo.
 */
public class CommDetailBean extends CommunityInfo {
}
