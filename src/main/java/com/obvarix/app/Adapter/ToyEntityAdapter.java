/*
 * Binds a list of EntityInfoBean records into a RecyclerView, drawing every row with either a
 * small or a big layout picked by one adapter-wide type. Each bind resolves a bindtype, falling
 * back to the presell value, and that choice sets the date label, its color and background, and in
 * the small layout the logo backdrop. The visibility of the presell badge, the bind button and the
 * w view depends on which bind ids the record carries. Taps on the row, on w and on the bind
 * button are forwarded with the bound position to one optional ToyEntityClickListener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.utils.CornerTransform;

import java.text.SimpleDateFormat;
import java.util.List;

public class ToyEntityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EntityInfoBean> list;

    /**
     * One formatter reused for every row's date label, at minute precision.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Both corner transforms are built once and shared by all Glide loads of the matching layout.
     */
    private CornerTransform smallCornerTransform;
    private CornerTransform bigCornerTransform;

    /**
     * Bottom margins in pixels: marginBottom1 spaces ordinary rows, and marginBottom2 pads below
     * the last row.
     */
    private int marginBottom1;
    private int marginBottom2;

    /**
     * Layout selector that getItemViewType returns for every position: 0 means the small layout,
     * and any other value means the big one.
     */
    private int type;

    private ToyEntityClickListener toyEntityClickListener;

    public ToyEntityClickListener getToyEntityClickListener() {
        return toyEntityClickListener;
    }

    public void setToyEntityClickListener(ToyEntityClickListener toyEntityClickListener) {
        this.toyEntityClickListener = toyEntityClickListener;
    }

    public int getType() {
        return type;
    }

    /**
     * Existing holders were inflated for the old view type, so a change of layout needs a full
     * rebind of every row.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public ToyEntityAdapter(Context context, List<EntityInfoBean> list) {
        super();
        this.context = context;
        this.list = list;
        // Radii are dp values scaled by the system display density; at density 3.0 the small
        // radius is 54 px and the big one 33 px.
        smallCornerTransform = new CornerTransform(context, 18 * Resources.getSystem().getDisplayMetrics().density);
        smallCornerTransform.setExceptCorner(true, false, false, true);
        bigCornerTransform = new CornerTransform(context, 11 * Resources.getSystem().getDisplayMetrics().density);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // applyDimension converts dp to px and the int cast truncates; at density 2.0 this gives
        // 10 px, and the last-row margin below gives 200 px.
        marginBottom1 = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, metrics));
        marginBottom2 = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, metrics));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it always equals the current type field.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_toy_entity_small,
                    parent, false);
            return new ToyEntityViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_toy_entity_big,
                    parent, false);
            return new ToyEntityViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ToyEntityViewHolder holder = (ToyEntityViewHolder) viewHolder;
        final EntityInfoBean bean = list.get(position);
        // bindtype takes precedence; bindtypebypresell is used only when bindtype is null.
        Integer bindtype;
        if (bean.getBindtype() == null) {
            bindtype = bean.getBindtypebypresell();
        } else {
            bindtype = bean.getBindtype();
        }
        // In the small layout, 1 gets the card background and 2 and 3 share the code background;
        // any value other than 1 gets the head_bg1 logo backdrop.
        if (getItemViewType(position) == 0) {
            if (bindtype == 1) {
                holder.date.setBackgroundResource(R.mipmap.authentication_card_bg);
            } else if (bindtype == 2) {
                holder.date.setBackgroundResource(R.mipmap.authentication_code_bg);
            } else if (bindtype == 3) {
                holder.date.setBackgroundResource(R.mipmap.authentication_code_bg);
            }
            if (bindtype == 1) {
                holder.logoBg.setBackgroundResource(R.mipmap.head_bg2);
            } else {
                holder.logoBg.setBackgroundResource(R.drawable.head_bg1);
            }
            Glide.with(context).load(bean.getPhotourl())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerCrop()
                    .transform(smallCornerTransform)
                    .into(holder.logo);
        } else {
            // The big layout has no backdrop view to set; 2 and 3 share one rounded background and
            // 1 uses another.
            if (bindtype == 1) {
                holder.date.setBackgroundResource(R.drawable.button_round4_color);
            } else if (bindtype == 2) {
                holder.date.setBackgroundResource(R.drawable.button_round4_side);
            } else if (bindtype == 3) {
                holder.date.setBackgroundResource(R.drawable.button_round4_side);
            }
            Glide.with(context).load(bean.getPhotourl())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerCrop()
                    .transform(bigCornerTransform)
                    .into(holder.logo);
        }
        // The presell badge and the bind button are shown together, and only when the record has a
        // presell bind id but no bind id.
        if (bean.getBindidbypresell() != null && bean.getBindid() == null) {
            holder.isPresell.setVisibility(View.VISIBLE);
            holder.toBind.setVisibility(View.VISIBLE);
        } else {
            holder.isPresell.setVisibility(View.GONE);
            holder.toBind.setVisibility(View.GONE);
        }
        // w is shown only when a bind id exists, while toBind needs it to be null, so w and toBind
        // are never visible together.
        if (bean.getBindid() != null) {
            holder.w.setVisibility(View.VISIBLE);
        } else {
            holder.w.setVisibility(View.GONE);
        }
        holder.title.setText(bean.getName());
        holder.name.setText(bean.getProductname());
        // The label prefix and text color follow bindtype, with bindtouserdate formatted by sdf; 2
        // and 3 share the accent color and 1 uses a near-black one.
        if (bindtype == 1) {
            holder.date.setText("芯片认证：" + sdf.format(bean.getBindtouserdate()));
            holder.date.setTextColor(Color.parseColor("#FF010203"));
        } else if (bindtype == 2) {
            holder.date.setText("二维码：" + sdf.format(bean.getBindtouserdate()));
            holder.date.setTextColor(Color.parseColor("#FF56ECE3"));
        } else if (bindtype == 3) {
            holder.date.setText("订单：" + sdf.format(bean.getBindtouserdate()));
            holder.date.setTextColor(Color.parseColor("#FF56ECE3"));
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                holder.layer.getLayoutParams();
        // The margin is set on every bind because recycled holders keep the previous value; with
        // 10 items, only position 9 gets marginBottom2.
        if (position == list.size() - 1) {
            layoutParams.bottomMargin = marginBottom2;
        } else {
            layoutParams.bottomMargin = marginBottom1;
        }
        // Each listener captures the position from this bind, so it reports the index the row had
        // when it was last bound; with no listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toyEntityClickListener != null) {
                    toyEntityClickListener.onItemClick(position);
                }
            }
        });
        holder.w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toyEntityClickListener != null) {
                    toyEntityClickListener.onWClick(position);
                }
            }
        });
        holder.toBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toyEntityClickListener != null) {
                    toyEntityClickListener.onToBindClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every position reports the same view type, so the list never mixes small and big rows.
     */
    @Override
    public int getItemViewType(int position) {
        return getType();
    }

    public interface ToyEntityClickListener {

        void onItemClick(int position);

        void onWClick(int position);

        void onToBindClick(int position);
    }

    /**
     * Views are looked up by id once, when the holder is created; logoBg is touched only in the
     * small-layout branch of onBindViewHolder.
     */
    public class ToyEntityViewHolder extends RecyclerView.ViewHolder {
        public View layer;
        public ImageView logo;
        public TextView title;
        public TextView name;
        public TextView date;
        private View logoBg;
        public View w;
        public View toBind;
        public View isPresell;

        public ToyEntityViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            logoBg = itemView.findViewById(R.id.logoBg);
            title = itemView.findViewById(R.id.title);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            toBind = itemView.findViewById(R.id.toBind);
            w = itemView.findViewById(R.id.w);
            isPresell = itemView.findViewById(R.id.isPresell);
            layer = itemView.findViewById(R.id.layer);
        }
    }
}
