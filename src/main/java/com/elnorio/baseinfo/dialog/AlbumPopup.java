/*
 * Lists the supplied albums in a vertical RecyclerView and reports the one the user taps. Each row
 * is filled from albums at bind time: the name, the image count in parentheses and, when the album
 * has paths, its first image loaded by Glide. A tap hands the album's name to the AlbumInterfaces
 * callback and then dismisses the popup.
 */
package com.elnorio.baseinfo.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnorio.baseinfo.R;
import com.elnorio.baseinfo.bean.GalleryAlbum;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

/**
 * The album switcher under the album picker's title: each album with its first image and count; a tap chooses it.
 */
public class AlbumPopup extends BasePopupView {
    public interface AlbumInterfaces {
        /**
         * Only the name is passed back, so the receiver cannot tell apart albums that share a
         * name.
         */
        void setAlbum(String albumName);
    }

    /**
     * The adapter reads this list for its count and rows; this class never changes it.
     */
    private final List<GalleryAlbum> albums;
    private final AlbumInterfaces albumInterfaces;

    public AlbumPopup(Context context, List<GalleryAlbum> albums, AlbumInterfaces albumInterfaces) {
        super(context);
        this.albums = albums;
        this.albumInterfaces = albumInterfaces;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_album;
    }

    @Override
    protected void onCreate() {
        // findViewById searches popup_album, which must provide the recyclerView id.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_popup_list, parent, false);
                // An anonymous subclass is needed because ViewHolder is abstract; row views are
                // looked up again on every bind.
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GalleryAlbum album = albums.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(album.name);
                ((TextView) holder.itemView.findViewById(R.id.tv_num)).setText("(" + album.imagePaths.size() + ")");
                // Rows are recycled, so the empty branch cancels any pending Glide load and clears
                // the picture; otherwise an empty album could show a previous row's thumbnail.
                if (!album.imagePaths.isEmpty())
                    Glide.with(holder.itemView).load(album.imagePaths.get(0)).into((ImageView) holder.itemView.findViewById(R.id.iv_image));
                else {
                    ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
                    Glide.with(holder.itemView).clear(ivImage);
                    ivImage.setImageDrawable(null);
                }
                // Rebinding replaces the listener, so it always names the album now in the row;
                // the callback runs before the popup closes.
                holder.itemView.setOnClickListener(v -> {
                    albumInterfaces.setAlbum(album.name);
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return albums.size();
            }
        });
    }
}
