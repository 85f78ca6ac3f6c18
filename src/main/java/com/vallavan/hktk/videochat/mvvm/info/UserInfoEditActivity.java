/*
 * Lets the user change their name, introduction, country and pictures, then hands everything to
 * the view model in one save. initData asks for the user's data. showInfo fills the fields, resets
 * headBean to the server's head URL and rebuilds banners from the banner URLs. headBean and
 * banners are the only state the tiles are drawn from: every change edits them and then calls
 * showTiles, which rebuilds the adapter's whole list. save checks the name, copies birthday,
 * gender and language unchanged from UserInfo, and on the save result the screen shows a toast and
 * closes.
 */
package com.vallavan.hktk.videochat.mvvm.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.InfoEditHeaderBean;
import com.vallavan.hktk.videochat.model.UploadInfo;
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;
import com.vallavan.hktk.videochat.mvvm.activity.ChooseCountryActivity;
import com.vallavan.hktk.videochat.ui.adapter.InfoEditBannerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import unnamed.ActivityExt;
import unnamed.BaseViewModelHost;
import unnamed.InfoEditViewModel;
import unnamed.PhotoSources;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Edits the user's profile: the head picture (first tile), the public banner pictures, the name,
 * the self-introduction and the country (chosen in ChooseCountryActivity). New pictures are
 * uploaded on save, then the profile is sent.
 */
public final class UserInfoEditActivity extends BaseViewModelHost<InfoEditViewModel> {
    /** At most this many banner pictures besides the head. */
    public static final int MAX_BANNERS = 7;
    /** Request code of the country choice. */
    public static final int REQUEST_COUNTRY = 3001;

    /**
     * Adapter of the tile grid; showTiles always replaces its data whole.
     */
    public InfoEditBannerAdapter headAdapter;
    public EditText nameEdit;
    public EditText descEdit;
    public TextView countryText;
    /** The country code that save sends, as GET /user/me/info gives it. */
    public String country = "";
    /**
     * The head tile, where imagePath with needUpload marks a newly picked local picture and
     * imageUrl one already on the server.
     */
    public InfoEditHeaderBean headBean = new InfoEditHeaderBean();
    /**
     * Banner tiles in display order: tile n (n ≥ 1) is banners[n-1]; onPhotosPicked stops adding
     * at MAX_BANNERS.
     */
    public final List<InfoEditHeaderBean> banners = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserInfoEditActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public Class<InfoEditViewModel> getViewModelClass() {
        return InfoEditViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).init();
        setTitle(R.string.info_edit_title);
        ActivityExt.setupToolbar(this);
        this.nameEdit = findViewById(R.id.et_name);
        this.descEdit = findViewById(R.id.et_desc);
        this.countryText = findViewById(R.id.tv_country);
        // The choice comes back through onActivityResult under REQUEST_COUNTRY.
        ViewUtils.setOnClick(this.countryText, view -> {
            startActivityForResult(new Intent(this, ChooseCountryActivity.class), REQUEST_COUNTRY);
            return Unit.INSTANCE;
        });
        initHeadAdapter();
        ViewUtils.setOnClick(findViewById(R.id.btn_save), view -> {
            save();
            return Unit.INSTANCE;
        });
    }

    public final void initHeadAdapter() {
        RecyclerView recyclerView = findViewById(R.id.rv_header);
        recyclerView.setLayoutManager(new UserInfoEditActivity$initHeadAdapter$staggeredGridLayoutManager$1());
        this.headAdapter = new InfoEditBannerAdapter();
        // A click on a tile's child view carries the tile's position, which onTileClick maps back
        // to headBean or banners.
        this.headAdapter.setOnItemChildClickListener((adapter, view, position) -> onTileClick(position));
        recyclerView.setAdapter(this.headAdapter);
        // Set before the first showTiles so the first tile is drawn as the head.
        this.headBean.isHead = true;
        showTiles();
    }

    /** The head tile, the banners, and an "add" tile while there is room. */
    public final void showTiles() {
        List<InfoEditHeaderBean> tiles = new ArrayList<>();
        tiles.add(this.headBean);
        tiles.addAll(this.banners);
        // With 7 banners there is no add tile, so the list has 8 tiles; with 3 banners it has
        // head, 3 banners and add, 5 tiles.
        if (this.banners.size() < MAX_BANNERS) {
            InfoEditHeaderBean add = new InfoEditHeaderBean();
            add.isAdd = true;
            tiles.add(add);
        }
        this.headAdapter.setNewData(tiles);
    }

    /** The head tile picks a new head, the add tile new banners, a banner tile removes it. */
    public final void onTileClick(int position) {
        // Positions follow showTiles: 0 is the head, 1 to size are banners, and the one after is
        // the add tile. With 2 banners, position 2 removes banners[1] and position 3 opens the
        // picker.
        if (position == 0) {
            pickPhotos(true);
        } else if (position <= this.banners.size()) {
            this.banners.remove(position - 1);
            showTiles();
        } else {
            pickPhotos(false);
        }
    }

    /**
     * PNG and JPEG only, no GIFs; the pick comes back to onPhotosPicked together with forHead.
     */
    public final void pickPhotos(final boolean forHead) {
        EasyPhotos.createAlbum(this, true, PhotoSources.getSelectedPhotos())
                .setFileProviderAuthority("com.vallavan.hktk.videochat.FileProvider")
                .filter("image/png", "image/jpg", "image/jpeg")
                .setGif(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        onPhotosPicked(photos, forHead);
                    }
                });
    }

    public final void onPhotosPicked(ArrayList<Photo> photos, boolean forHead) {
        // A cancelled or empty pick changes nothing.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        if (forHead) {
            // Only the first picture counts for the head; the server URL is dropped so that the
            // local file is shown and uploaded instead.
            this.headBean.imagePath = photos.get(0).path;
            this.headBean.imageUrl = null;
            this.headBean.needUpload = true;
        } else {
            for (Photo photo : photos) {
                // Pictures beyond the room are dropped: with 5 banners and 4 pictures picked, only
                // 2 are added.
                if (this.banners.size() >= MAX_BANNERS) {
                    break;
                }
                InfoEditHeaderBean bean = new InfoEditHeaderBean();
                bean.imagePath = photo.path;
                bean.needUpload = true;
                this.banners.add(bean);
            }
        }
        showTiles();
    }

    public final void save() {
        // The name is trimmed, and a blank one stops the save with a toast and sends nothing.
        String name = this.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.info_edit_name_empty);
            return;
        }
        UploadInfo info = new UploadInfo();
        info.name = name;
        info.desc = this.descEdit.getText().toString().trim();
        // Taken from UserInfo, so saving this page leaves these three as they were.
        info.birthday = UserInfo.INSTANCE.getBirthday();
        info.gender = UserInfo.INSTANCE.getGender();
        info.languageCode = UserInfo.INSTANCE.getLanguageCode();
        info.country = this.country;
        // banners goes as a copy, so later tile edits do not change the list handed over; headBean
        // goes itself.
        getViewModel().prepareUploadInfo(info, new ArrayList<>(this.banners), this.headBean);
    }

    /** ChooseCountryActivity hands back "country_code" and "country_name". */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled choice or no data leaves the country as it was; only the code is read, and
        // showCountry builds the name from it.
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            showCountry(data.getStringExtra("country_code"));
        }
    }

    /** Shows the country's English name for its code. */
    public final void showCountry(String code) {
        // Null becomes an empty string, so save always sends a string.
        this.country = code == null ? "" : code;
        // The code "FR", for example, shows "France".
        this.countryText.setText(new Locale("", this.country).getDisplayCountry(Locale.ENGLISH));
    }

    @Override
    public void initData(Bundle bundle) {
        // The answer arrives at the personal info callback in bindEvents, which calls showInfo.
        getViewModel().loadUserData(1);
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getPersonalInfoData(), response -> {
            showInfo((PersonalInfoResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        BaseViewModelHost.fetchData$default(this, getViewModel().getNoneResponseData(), response -> {
            ToastUtil.show(R.string.info_edit_saved);
            finish();
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showInfo(PersonalInfoResponse info) {
        this.nameEdit.setText(info.name);
        this.descEdit.setText(info.desc);
        showCountry(info.country);
        // The server head replaces any unsaved local pick, and needUpload is cleared so save will
        // not upload it again.
        this.headBean.imageUrl = info.head;
        this.headBean.imagePath = null;
        this.headBean.needUpload = false;
        // Server banners replace the whole list and carry no upload flag; this path does not cap
        // them at MAX_BANNERS.
        this.banners.clear();
        if (info.banner != null) {
            for (String url : info.banner) {
                InfoEditHeaderBean bean = new InfoEditHeaderBean();
                bean.imageUrl = url;
                this.banners.add(bean);
            }
        }
        showTiles();
    }
}
