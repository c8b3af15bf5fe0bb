/*
 * Shows the chosen trade settings as a grid that can be reordered by dragging in edit mode. A
 * touch that is still moving more than SPACE_TIME milliseconds after its press starts a drag
 * through the shared ItemTouchHelper. That helper's callback then calls onItemMove, which reorders
 * models in place. Outside edit mode a tap reports the item to the listener; in edit mode a tap
 * reports it for deletion and leaves removal to the listener.
 */
package com.wellebex.winner.trade.biz.setting.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.winner.trade.R;

import java.util.List;

public class TradeSettingGridRecyclerAdapter extends RecyclerView.Adapter implements OnItemMoveListener {
    /**
     * Reordered in place by onItemMove; getModels returns this same list, so it reflects the
     * dragged order.
     */
    private List<TradeSettingData> models;
    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    private TradeSettingGridListener listener;
    private boolean isEditMode;
    /**
     * Press time of the latest ACTION_DOWN, shared by all rows; it is reset to 0 after a release
     * or cancel.
     */
    private long startTime;
    /**
     * Milliseconds a touch must last before movement starts a drag. A move 150 ms after the press
     * starts one, while a move at 80 ms does not.
     */
    private static final long SPACE_TIME = 100;

    public void setListener(TradeSettingGridListener listener) {
        this.listener = listener;
    }

    public TradeSettingGridRecyclerAdapter(Context context, ItemTouchHelper helper) {
        mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate((R.layout.trade_more_setting_grid_recycler_item), parent, false);
        final MyViewHolder myHolder = new MyViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = myHolder.getAdapterPosition();
                // delete only informs the listener and leaves models unchanged.
                if (isEditMode) {
                    //移除
                    delete(myHolder);
                } else {
                    // NO_POSITION occurs while the holder's position is pending or after it was
                    // removed, so the tap is ignored.
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(models.get(pos));
                    }
                }
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isEditMode) {
                    switch (MotionEventCompat.getActionMasked(event)) {
                        case MotionEvent.ACTION_DOWN:
                            startTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            startTime = 0;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                mItemTouchHelper.startDrag(myHolder);
                            }
                            break;
                    }
                }
                // Returning false leaves the event to the view, so taps still reach the click
                // listener.
                return false;
            }
        });
        return myHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myholder = (MyViewHolder) holder;
            myholder.textView.setText(models.get(position).getName());
            if (isEditMode) {
                myholder.imgEdit.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so cells keep the same layout in both modes.
                myholder.imgEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }


    private void delete(MyViewHolder holder) {
        int _pos = holder.getAdapterPosition();
        // Guards against a stale position past the end of models.
        if (_pos != RecyclerView.NO_POSITION && _pos <= models.size() - 1) {
            TradeSettingData moreModel = models.get(_pos);
            if (listener != null) {
                listener.onDeleteclick(moreModel);
            }
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes the item, then inserts it at the target; for example, moving 0 to 2 in [A,B,C]
        // gives [B,C,A]. notifyItemMoved then animates the row without rebinding the whole list.
        TradeSettingData data = models.get(fromPosition);
        models.remove(fromPosition);
        models.add(toPosition, data);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * holder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {

        private TextView textView;
        private ImageView imgEdit;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.text);
            imgEdit = (ImageView) view.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemFinish() {
        }
    }


    public List<TradeSettingData> getModels() {
        return models;
    }

    public void setModels(List<TradeSettingData> models) {
        this.models = models;
    }

    /**
     * Only stores the flag; rows show the new mode after the caller refreshes them.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }
}
