/*
 * Binds a grid of photo rows to a RecyclerView and attaches itself in the constructor. The mode
 * chooses which list backs the rows, whether rows show a delete button, and whether a trailing add
 * tile appears while below maxCount. Tapping the add tile opens a multi-select image picker
 * limited to the free slots. addPaths appends picked paths and reports them to the pick listener.
 * Delete clicks remove the row from the backing list and notify, or in MODE_SHOW_DELETE hand the
 * position to a delete listener.
 */
package com.quaroren.broker.app.widget.photo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.broker.app.widget.ColorIds;
import com.quaroren.broker.app.widget.ImageIds;
import com.quaroren.broker.app.widget.LayoutIds;
import com.quaroren.broker.app.widget.PlaceholderIds;
import com.quaroren.broker.app.widget.ViewIds;
import com.yuyh.library.imgsel.config.ISListConfig;

import com.solvemex.driver_common.utils.image.ImageLoader;
import com.yuyh.library.imgsel.ISNav;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid with an optional trailing add tile. MODE_SHOW_DEFAULT shows selectedPaths; other
 * modes show paths, which selectedPaths then also holds.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * MODE_SHOW_DEFAULT and MODE_EDIT_DELETE_ADD read and edit selectedPaths; the other two use
     * paths. Only MODE_EDIT_ADD has neither an add tile nor delete buttons.
     */
    public static final int MODE_SHOW_DEFAULT = 1;
    public static final int MODE_SHOW_DELETE = 2;
    public static final int MODE_EDIT_ADD = 3;          //不可编辑
    public static final int MODE_EDIT_DELETE_ADD = 4;

    private OnDeleteListener deleteListener;
    private OnPickListener pickListener;

    /**
     * These only steer binding; onCreateViewHolder inflates the same layout for both.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<String> paths;
    private List<String> selectedPaths;
    /**
     * Caps the number of rows and sets the picker's maxNum as maxCount minus the selected count.
     */
    private int maxCount = 12;
    private int mode;

    public PhotoAdapter(Fragment fragment,
                        RecyclerView recyclerView,
                        int mode, List<String> paths,
                        OnPickListener pickListener) {
        // Starts empty so that in MODE_SHOW_DEFAULT with a null list getItemCount still counts one
        // row, the add tile.
        this.paths = new ArrayList<>();
        this.context = fragment.getContext();
        this.mode = mode;
        if (mode == MODE_SHOW_DEFAULT) {
            // The caller's list is kept, not copied, so removals and additions here change it.
            this.selectedPaths = paths;
        } else {
            this.paths = paths;
            // Both fields name one list, so addPaths also grows what paths-based modes show.
            this.selectedPaths = paths;
        }

        this.inflater = LayoutInflater.from(context);
        this.pickListener = pickListener;

        recyclerView.setAdapter(this);
    }

    /**
     * The add tile is the row right after the last photo: with 3 photos it is position 3, and with
     * a null list it is position 0.
     */
    private boolean isAddPosition(int position) {
        if (mode == MODE_EDIT_DELETE_ADD || mode == MODE_SHOW_DEFAULT) {
            return selectedPaths == null
                    ? position == 0 : position == selectedPaths.size();
        } else {
            return position == (paths == null ? 0 : paths.size());
        }
    }

    /**
     * Open image picker.
     */
    private void openPicker() {

        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(ContextCompat.getColor(context, ColorIds.PRIMARY))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(ContextCompat.getColor(context, ColorIds.PRIMARY))
                .btnBgColor(ContextCompat.getColor(context, ColorIds.BUTTON_BG))
                .btnTextColor(ContextCompat.getColor(context, ColorIds.BUTTON_TEXT))
                .needCrop(false)
                .needCamera(true)
                .maxNum(maxCount - selectedPaths.size())
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(context, config, 1000);
    }

    private void onDeleteClick(PhotoViewHolder holder, View v) {
        // -1 means the holder has no adapter position, such as mid-removal, so the click is
        // ignored.
        int position = holder.getAdapterPosition();
        if (position != -1) {
            // In this mode a delete listener, where one is set, owns removal and notification;
            // without one the photo is removed from paths below.
            if (mode == MODE_SHOW_DELETE && deleteListener != null) {
                deleteListener.onDelete(position);
            } else if (mode == MODE_EDIT_DELETE_ADD || mode == MODE_SHOW_DEFAULT) {
                selectedPaths.remove(position);
                notifyItemRemoved(position);
                // Example: 5 photos, delete position 1: the list drops to 4, and rows 1 to 4,
                // including the add tile, are rebound.
                notifyItemRangeChanged(position, selectedPaths.size());
                if (deleteListener != null) {
                    // Called after removal with the removed index.
                    deleteListener.onDelete(position);
                }
            } else {
                // Reached in MODE_SHOW_DELETE with no listener and in MODE_EDIT_ADD.
                paths.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, paths.size());
            }
        }
    }

    // 点击图片暂无操作
    private void onItemClick(View view) {
    }

    private void onAddClick(View view) {
        openPicker();
    }

    @Override
    public int getItemCount() {
        if (mode == MODE_EDIT_ADD) {
            return paths.size();
        } else {
            List<String> contentPaths = paths;
            if ((mode == MODE_EDIT_DELETE_ADD || mode == MODE_SHOW_DEFAULT)
                    && selectedPaths != null) {
                contentPaths = selectedPaths;
            }
            // With maxCount 12, 11 photos give 12 rows including the add tile, while 12 photos
            // give 12 rows and no add tile.
            return contentPaths.size() < maxCount
                    ? contentPaths.size() + 1 : contentPaths.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == MODE_SHOW_DELETE
                || mode == MODE_EDIT_DELETE_ADD
                || mode == MODE_SHOW_DEFAULT) {
            return isAddPosition(position) ? TYPE_ADD : TYPE_PHOTO;
        } else {
            // MODE_EDIT_ADD never reports TYPE_ADD, matching its row count, which has no add tile.
            return TYPE_PHOTO;
        }
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        if (mode != MODE_EDIT_ADD && getItemViewType(position) == TYPE_ADD) {
            ImageLoader.loadResource(PlaceholderIds.ADD_PLACEHOLDER, holder.photoView);
            holder.photoView.setOnClickListener(this::onAddClick);
            // INVISIBLE keeps the delete view's space, so the tile lines up with photo rows.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            if (mode == MODE_EDIT_ADD) {
                holder.deleteView.setVisibility(View.GONE);
                // Clears any delete listener a recycled holder carries from an earlier binding.
                holder.deleteView.setOnClickListener(null);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setOnClickListener(v -> onDeleteClick(holder, v));
            }
            // Posted so it runs after layout, when getWidth is the laid-out width; the height is
            // then set equal to the width, making the photo square.
            holder.photoView.post(new Runnable() {
                @Override
                public void run() {
                    int width = holder.photoView.getWidth();
                    int height = width;
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) holder.photoView.getLayoutParams();
                    params.height = height;
                    holder.photoView.setLayoutParams(params);
                }
            });
            String path = "";
            // The photo is read from the list that the mode's row count uses.
            if (mode == MODE_EDIT_DELETE_ADD || mode == MODE_SHOW_DEFAULT) {
                path = selectedPaths.get(position);
            } else {
                path = paths.get(position);
            }
            ImageLoader.load(path, ImageIds.PLACEHOLDER, ImageIds.ERROR, holder.photoView);
            holder.itemView.setOnClickListener(this::onItemClick);
        }
    }

    @Override
    public PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.ITEM_PHOTO, parent, false);
        return new PhotoViewHolder(view);
    }

    /**
     * Appends to selectedPaths, the list the grid shows, rebinds every row and hands the whole
     * selection to the pick listener.
     */
    public void addPaths(List<String> newPaths) {
        selectedPaths.addAll(newPaths);
        notifyDataSetChanged();
        if (pickListener != null) {
            // The listener receives the adapter's live list, not a copy.
            pickListener.onPick(selectedPaths);
        }
    }

    /**
     * Sends no notify; the new cap applies the next time getItemCount or openPicker runs.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        ImageView deleteView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every rebind.
            photoView = itemView.findViewById(ViewIds.PHOTO_VIEW);
            deleteView = itemView.findViewById(ViewIds.DELETE_VIEW);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnPickListener {
        void onPick(List<String> paths);
    }
}
