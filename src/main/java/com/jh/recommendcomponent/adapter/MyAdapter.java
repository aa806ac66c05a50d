/*
 * Shows recommended goods in a RecyclerView, one row per RecommendViewDTO. Each row shows a price
 * parsed from the item's business JSON and an image loaded from its URL. The adapter keeps the
 * caller's list reference and edits it in place through its add, delete and range methods, each
 * followed by a RecyclerView notification, so the list and the shown rows stay aligned. Row
 * clicks, long clicks and image clicks go to one optional ItemClickListener, along with the
 * holder's current position.
 */
package com.jh.recommendcomponent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.recommendcomponent.R;
import com.jh.recommendcomponent.dto.CommodityDTO;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.interfaces.ItemClickListener;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：适配回收器适配器
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MViewHolder> {
    /**
     * This is the caller's list itself, so changes made outside without a notify call are not
     * shown until the next refresh.
     */
    private List<RecommendViewDTO> listData;
    private Context context;
    private ItemClickListener mItemClickListener; //自定义点击事件接口类

    public MyAdapter(Context context, List<RecommendViewDTO> mList) {
        this.context = context;
        this.listData = mList;
    }

    /**
     * 改变适配数据
     * @param list
     */
    public void changeData(List<RecommendViewDTO> list) {
        // A null list is ignored. Otherwise the contents are replaced in place, so the reference
        // held by the caller stays valid; they are copied first, since list may be listData itself.
        if (list != null) {
            List<RecommendViewDTO> items = new ArrayList<RecommendViewDTO>(list);
            listData.clear();
            listData.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * position must lie between 0 and the current size, as List.add requires; notifyItemInserted
     * animates only this row.
     */
    public void addData(RecommendViewDTO info, int position) {
        //在list中添加数据，并通知条目加入一条
        listData.add(position, info);
        //添加动画
        notifyItemInserted(position);
    }

    public void addData(RecommendViewDTO info) {
        //在list末尾添加数据
        listData.add(info);
        // Appending refreshes every row rather than one, which also moves the end view from the
        // old last row to the new one.
        notifyDataSetChanged();
    }

    public void deleteData(int position) {
        // position must be an existing index; notifyItemRemoved animates that single row out.
        listData.remove(position);
        //删除动画
        notifyItemRemoved(position);
    }

    public void itemRangeRemoved(int positionStart,int itemCount) {
        // Each removal shifts later items down, so the same index positionStart is removed
        // itemCount times; for start 2 and count 3, the items first at 2, 3 and 4 go.
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            listData.remove(positionStart);
        }
        //删除动画
        notifyItemRangeRemoved(positionStart,itemCount);
    }

    public void itemRangeInserted(RecommendViewDTO info,int positionStart,int itemCount) {
        // The same info object is inserted itemCount times at consecutive indexes; for start 1 and
        // count 2, indexes 1 and 2 both hold info, and the old item at 1 moves to 3.
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            listData.add(i, info);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 加载布局
        View view = View.inflate(viewGroup.getContext(), R.layout.item_recommend, null);
        // 创建ViewHolder
        MViewHolder holder = new MViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder, final int position) {
        // The price comes from the item's JSON, which is parsed into CommodityDTO on every bind,
        // while the image URL is read from the item itself.
        String bizJsonStr = listData.get(position).getBizJsonStr();
        CommodityDTO commodityData = GsonUtil.parseMessage(bizJsonStr, CommodityDTO.class);
        mViewHolder.mTextView.setText("￥"+commodityData.getPrice());
        ImageLoader.load(context, mViewHolder.image, listData.get(position).getImageUrl(), R.drawable.default_goods);
        // Only the last row shows the end view; both branches set visibility, so a recycled holder
        // never keeps the view from an earlier position.
        if (listData.size() - 1 == position) {
            mViewHolder.mLr.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mLr.setVisibility(View.GONE);
        }
        //设置这个方便外部去设置更多其他event事件
        mViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // Read at click time, as for the row click, so rows that moved after an insert
                    // or removal without being bound again report where they are now.
                    mItemClickListener.onItemSubViewClick(mViewHolder.image,mViewHolder.getPosition());
                }
            }
        });
    }

    /**
     * Being an inner class, its handlers read the adapter's current mItemClickListener at click
     * time, so a listener set after rows exist still gets their clicks.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public ImageView image;
        public LinearLayout mLr;

        public MViewHolder(final View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_title);//价格
            // itemView is the view passed to super, so this lookup matches view.findViewById.
            image = (ImageView)itemView.findViewById(R.id.img_goods);
            mLr = (LinearLayout) view.findViewById(R.id.end_tv);
            //设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mItemClickListener) {
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });
            //设置长按事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != mItemClickListener) {
                        mItemClickListener.onItemLongClick(view, getPosition());
                    }

                    return true;//消费掉了事件，不再向上传递给 父布局
                }
            });

        }
    }

}
