/*
 * Binds agent review rows for a list: each AgentEvaluation from the inherited items list fills the
 * reviewer name, date, comment text, a circular portrait, a clamped star rating and a five-column
 * grid of tag labels. bindView inflates item_agent_evaluate only when no view is passed in for
 * reuse, then sets every field again, so a recycled row does not keep text from its previous
 * position. The tags go to an EvaluateLabelAdapter inside a NoScrollGridLayoutManager, which keeps
 * the inner grid from scrolling vertically on its own.
 */
package com.valmevan.app.adapter.broker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.listing.BrokerRating.AgentEvaluation;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 经纪人点评列表：头像、评分与标签
 */

public class AgentEvaluateAdapter extends ListBaseAdapter<AgentEvaluation> {

    /**
     * Context used to inflate rows and to build each tag grid's layout manager and adapter.
     */
    private Context context2;

    /**
     * Returns the adapter's own backing list rather than a copy, so changes made through it appear
     * on the next bind.
     */
    public List<AgentEvaluation> getItems() {
        return items;
    }

    public AgentEvaluateAdapter(Context context, List<AgentEvaluation> dataList) {
        super(context, dataList);
        this.context2 = context;
    }

    @Override
    protected View bindView(View view, int position) {

        if (view == null)
            view = View.inflate(context2, R.layout.item_agent_evaluate, null);
        AgentEvaluation agentEvaluationEntity = items.get(position);

        TextView mTvPhone = (TextView) view.findViewById(R.id.item_tv_agent_phone);
        TextView mTvAgentDate = (TextView) view.findViewById(R.id.item_tv_agent_date);
        ImageView mImgPortrait = (ImageView) view.findViewById(R.id.item_img_agent_portrait);
        TextView mTvContent = (TextView) view.findViewById(R.id.item_tv_agent_content);
        RatingBar mRatingBarPrgress = (RatingBar) view.findViewById(R.id.item_rating_agent_progress);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.item_recycler_agent_label);

        //设置数据
        if (agentEvaluationEntity != null && items.size() > position) {

            mTvPhone.setText(agentEvaluationEntity.getLoginname());
            mTvAgentDate.setText(agentEvaluationEntity.getCreateTime());
            mTvContent.setText(agentEvaluationEntity.getCommentContent());
            ImagePreset.CUSTOMER.displayImageCircle(mImgPortrait, agentEvaluationEntity.getHeadimg());

            // Clamps the level into the bar's 0 to 5 range: a level of 7 shows 5 stars, -2 shows
            // 0, and 3 shows 3.
            if (agentEvaluationEntity.getLevel() >= 0 && agentEvaluationEntity.getLevel() <= 5)
                mRatingBarPrgress.setRating(agentEvaluationEntity.getLevel());
            else if (agentEvaluationEntity.getLevel() < 0)
                mRatingBarPrgress.setRating(0);
            else
                mRatingBarPrgress.setRating(5);

            // Tags arrive as one comma-separated string, e.g. "a,b,c" gives three labels. Rows
            // without tags clear the grid.
            if (!AppUtils.isEmptyOrNull(agentEvaluationEntity.getTagName())) {
                // String.split does not trim the pieces and drops trailing empty ones, so "a, b,"
                // yields the two labels "a" and " b".
                List<String> list = Arrays.asList(agentEvaluationEntity.getTagName().split(","));
                //设置默认为五列
                mRecyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, context2, 5));
                // A new layout manager and adapter are built on every bind, so a recycled row's
                // grid never keeps another review's tags. The adapter starts on an empty list and
                // receives the labels through setItems only after it is attached.
                List<String> tagItems = new ArrayList<>();
                UniversalAdapter<String> adapter = new EvaluateLabelAdapter(this, tagItems, context2);
                mRecyclerView.setAdapter(adapter);
                adapter.setItems(list);
            } else {
                mRecyclerView.setAdapter(null);
            }
        }

        return view;
    }

}
