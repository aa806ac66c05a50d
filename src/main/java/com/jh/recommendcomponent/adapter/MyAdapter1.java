/*
 * Has the same RecyclerView adapter shape as MyAdapter but works over a list of User. The add,
 * delete and range methods edit the caller's list in place and then notify, and clicks go to an
 * optional ItemClickListener with the holder's current position. The items themselves are never
 * read for display: every row shows the same fixed price text and image, and only the list's size
 * and order matter. The last row also shows the end view.
 */
package com.jh.recommendcomponent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.recommendcomponent.R;
import com.jh.recommendcomponent.dto.User;
import com.jh.recommendcomponent.interfaces.ItemClickListener;

import java.util.List;

public class MyAdapter1 extends RecyclerView.Adapter<MyAdapter1.MViewHolder1> {
    /**
     * Held by reference; binding reads only its size.
     */
    private List<User> listData;
    private Context context;
    private ItemClickListener mItemClickListener; //自定义点击事件接口类

    public MyAdapter1(Context context, List<User> mList) {
        this.context = context;
        this.listData = mList;
    }

    /**
     * position must lie between 0 and the current size; only the inserted row is animated.
     */
    public void addData(User info, int position) {
        //在list中添加数据，并通知条目加入一条
        listData.add(position, info);
        //添加动画
        notifyItemInserted(position);
    }

    public void addData(User info) {
        //在list末尾添加数据
        listData.add(info);
        // A full refresh lets the end view move from the old last row to the new one.
        notifyDataSetChanged();
    }

    public void deleteData(int position) {
        // position must be an existing index.
        listData.remove(position);
        //删除动画
        notifyItemRemoved(position);
    }

    public void itemRangeRemoved(int positionStart,int itemCount) {
        // Removing at positionStart itemCount times works because later items shift down; start 0
        // and count 2 on [a, b, c] leaves [c].
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            listData.remove(positionStart);
        }
        //删除动画
        notifyItemRangeRemoved(positionStart,itemCount);
    }

    public void itemRangeInserted(User info,int positionStart,int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            // Every inserted slot holds the same User object, and the items from positionStart on
            // shift up by itemCount.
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
    public MViewHolder1 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 加载布局
        View view = View.inflate(viewGroup.getContext(), R.layout.item_recommend, null);
        // 创建ViewHolder
        MViewHolder1 holder = new MViewHolder1(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder1 mViewHolder, final int position) {
        // The text and drawable are fixed, so position only decides whether the end view is shown.
        mViewHolder.mTextView.setText("$100");
        mViewHolder.image.setBackgroundResource(R.drawable.ne_w);
        // The end view is shown only on the last row, and both branches reset it for recycled
        // holders.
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
                    // Like the row click below, this reads the position when the click happens.
                    mItemClickListener.onItemSubViewClick(mViewHolder.image,mViewHolder.getPosition());
                }
            }
        });
    }

    /**
     * As an inner class, its click and long-click handlers use whatever listener the adapter holds
     * when the event happens.
     */
    public class MViewHolder1 extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public ImageView image;
        public LinearLayout mLr;

        public MViewHolder1(final View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_title);//价格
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
