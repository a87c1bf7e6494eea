/*
 * Adapts the shared RingModel list to ring_row rows, each showing a name, a play or pause icon and
 * a colour chosen from its position. Tapping the icon updates the isPlaying flags across the list,
 * stops the shared MPlayerSingleTon player if it is playing, starts the tapped file if its flag is
 * now on, and rebinds all rows. Tapping the rest of the row passes the position to the
 * onItemSelection listener.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RingAdapter extends RecyclerView.Adapter<RingAdapter.ViewHolder> {
    /**
     * Set through setList and used by reference, so flag changes made here are seen by whoever
     * owns the list.
     */
    private ArrayList<RingModel> mArrList;
    private Context mContext;
    onItemSelection onItemSelectionListener;
    private MediaPlayer mMediaPlayer;


    public RingAdapter(Context context, onItemSelection onItemSelectionListener) {
        this.mContext = context;
        this.onItemSelectionListener = onItemSelectionListener;
    }

    public void setPlayer(MediaPlayer mMediaPlayer)
    {
        this.mMediaPlayer = mMediaPlayer;

    }


    /**
     * Stores the list and refreshes all rows. getItemCount reads this list, so it must be set
     * before the RecyclerView lays out.
     */
    public void setList(ArrayList<RingModel> mArrList) {
        this.mArrList = mArrList;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ring_row, parent, false);
        RingAdapter.ViewHolder viewHolder = new RingAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final RingModel model = mArrList.get(position);
        holder.mRingNameTv.setText(model.name);

        if (model.isPlaying)
            holder.mPlayerIv.setImageResource(R.drawable.ic_pause);
        else
            holder.mPlayerIv.setImageResource(R.drawable.ic_play);


        // Colour rule, first match wins: 0 orange, 1 green, multiples of 4 yellow, then multiples
        // of 3 pink, of 7 light blue, of 5 cyan, and anything else brown. For example, 12 is
        // yellow, not pink; 15 is pink, not cyan; 35 is light blue; 10 is cyan; and 2 is brown.
        if (position == 0) {
            holder.mRowRl.setBackgroundResource(R.drawable.bg_orange);
            holder.mPlayerIv.setBackgroundResource(R.drawable.bg_circle_orange);
        } else if (position == 1) {
            holder.mRowRl.setBackgroundResource(R.drawable.bg_green);
            holder.mPlayerIv.setBackgroundResource(R.drawable.bg_circle_green);
        } else if (position % 2 == 0 && position % 4 == 0) {
            holder.mRowRl.setBackgroundResource(R.drawable.bg_yellow);
            holder.mPlayerIv.setBackgroundResource(R.drawable.bg_circle_yellow);
        } else if (position % 3 == 0) {
            holder.mRowRl.setBackgroundResource(R.drawable.bg_pink);
            holder.mPlayerIv.setBackgroundResource(R.drawable.bg_circle_pink);
        } else if (position % 7 == 0) {
            holder.mRowRl.setBackgroundResource(R.drawable.bg_lt_blue);
            holder.mPlayerIv.setBackgroundResource(R.drawable.bg_circle_lt_blue);
        } else if (position % 5 == 0) {
            holder.mRowRl.setBackgroundResource(R.drawable.bg_cyan);
            holder.mPlayerIv.setBackgroundResource(R.drawable.bg_circle_cyan);
        } else {
            holder.mRowRl.setBackgroundResource(R.drawable.bg_brown);
            holder.mPlayerIv.setBackgroundResource(R.drawable.bg_circle_brown);
        }

        holder.mPlayerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the tapped row toggles and every other row is forced to false, so at most
                // one row is marked playing. A second tap on a playing row turns it off.
                for (int i = 0; i < mArrList.size(); i++) {

                    if (i == position) {
                        mArrList.get(i).isPlaying = !mArrList.get(i).isPlaying;
                    } else
                        mArrList.get(i).isPlaying = false;
                }

                // A running preview is torn down and replaced with a new player before anything
                // starts, so the old file stops before the new one plays.
                if (MPlayerSingleTon.getPlayerInstance().isPlaying()) {
                    MPlayerSingleTon.getPlayerInstance().stop();
                    MPlayerSingleTon.getPlayerInstance().reset();
                    MPlayerSingleTon.getPlayerInstance().release();

                    MPlayerSingleTon.mMediaPlayer = null;
                    MPlayerSingleTon.mMediaPlayer = MPlayerSingleTon.getPlayerInstance();

                }

                // Derives the file name from the display name by replacing spaces with underscores
                // and lowercasing, so "Old Song" becomes "old_song.mp3". It then hands that name
                // and the shared player to Utility.playFile.
                if (mArrList.get(position).isPlaying)
                   Utility.playFile(mContext,mArrList.get(position).name.replaceAll(" ","_").toLowerCase()+".mp3",MPlayerSingleTon.getPlayerInstance());


                // Rebinding all rows refreshes the tapped row's icon and the icon of any row that
                // was switched off.
                notifyDataSetChanged();
            }
        });

        holder.mRowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound.
                onItemSelectionListener.itemSelection(position);
            }
        });


    }


    @Override
    public int getItemCount() {

        return mArrList.size();
    }


    /**
     * Caches the name, play icon and row container views of one ring_row item, so binding does not
     * search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mRingNameTv;
        private ImageView mPlayerIv;
        private RelativeLayout mRowRl;


        public ViewHolder(View itemView) {
            super(itemView);
            mPlayerIv = (ImageView) itemView.findViewById(R.id.player_img_view);
            mRingNameTv = (TextView) itemView.findViewById(R.id.ring_name_tv);

            mRowRl = (RelativeLayout) itemView.findViewById(R.id.row_sub_rl);
        }
    }

}
