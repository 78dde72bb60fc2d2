/*
 * Renders an editable form in a RecyclerView, one row per SnapshotBean, where each bean's data
 * type string picks a view type and a row layout. Text, integer and decimal rows copy what the
 * user types into two maps keyed by the bean's field name: one holds values to submit, the other
 * values to show. Date, option and product rows only display the shown value and pass taps to an
 * OnItemClickListener. A single-photo row and a photo-list row pick images with PictureSelector
 * and upload them through TencentOssClient; uploaded URLs go into the maps or into a shared nested
 * grid adapter that supports drag reordering. Callers must call setMyActivity before any image
 * pick, because the upload paths use that Activity for the wait dialog and for posting back to the
 * UI thread.
 */
package com.obvarix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.model.entity.viewholder.SnapshotDateViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotDoubleViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotImgViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotIntegerViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotOptionViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotPhotoViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotSelectProductViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotStringViewHolder;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.ImageCropFileEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class AddToySnapshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows, for Glide loads, for the image picker and for upload calls.
     */
    private Context context;
    //所有sanpshot内容
    private List<SnapshotBean> snapshotBeanList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Values to submit, keyed by SnapshotBean field name; text rows and the single-photo upload
     * write here.
     */
    private Map<String, String> formDataSnapshot;
    /**
     * Values to display, keyed by field name; every bind reads this map to refill the row, so it
     * must stay in step with formDataSnapshot for text and photo rows.
     */
    private Map<String, String> formDataSnapshotShow;
    /**
     * Only stored and exposed through the getter and setter; no row in this adapter reads it.
     */
    private Map<String, List<OptionBean>> formDataSnapshotOptionList;
    /**
     * Backing list for the photo grid, holding the literal entry "add" for the add button; case 7
     * replaces it whenever it has one entry or none.
     */
    private List<String> imgList;
    /**
     * One grid adapter shared by every photoList row, so all such rows show and edit the same
     * image list.
     */
    private AddToyImgListAdapter addToyImgListAdapter;
    /**
     * Forwards drag events to addToyImgListAdapter (wired in the constructor) and is driven by
     * itemTouchHelper.
     */
    private DrapSwipItemTouchHelperCallback drapSwipItemTouchHelperCallback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The watcher most recently attached to a String row; the next String bind removes it from its
     * own EditText before adding a new one.
     */
    private TextWatcher mTextWatcher;

    /**
     * Builds the maps, the image grid adapter and the drag helper; after this, the owner still has
     * to set the Activity, the rows and the listener.
     */
    public AddToySnapshotAdapter(Context context) {
        this.context = context;
        drapSwipItemTouchHelperCallback = new DrapSwipItemTouchHelperCallback();
        itemTouchHelper = new ItemTouchHelper(drapSwipItemTouchHelperCallback);
        formDataSnapshot = new HashMap<>();
        formDataSnapshotShow = new HashMap<>();
        formDataSnapshotOptionList = new HashMap<>();
        imgList = new ArrayList<>();
        addToyImgListAdapter  = new AddToyImgListAdapter(context);

        // Moves and drag-end events from the touch helper are delegated to the grid adapter, whose
        // return value tells ItemTouchHelper whether the move was accepted.
        drapSwipItemTouchHelperCallback.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.SimpleOnItemMoveCallback() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                return addToyImgListAdapter.onItemMove(fromPosition, toPosition);
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder viewHolder) {
                super.onClearView(viewHolder);
                addToyImgListAdapter.onClearView(viewHolder);
            }
        });
    }


    public List<SnapshotBean> getSnapshotBeanList() {
        return snapshotBeanList;
    }

    /**
     * Replaces the row list without notifying; the caller must call a notify method afterwards, or
     * the RecyclerView keeps using the old count and items.
     */
    public void setSnapshotBeanList(List<SnapshotBean> snapshotBeanList) {
        this.snapshotBeanList = snapshotBeanList;
    }

    public Map<String, List<OptionBean>> getFormDataSnapshotOptionList() {
        return formDataSnapshotOptionList;
    }

    public void setFormDataSnapshotOptionList(Map<String, List<OptionBean>> formDataSnapshotOptionList) {
        this.formDataSnapshotOptionList = formDataSnapshotOptionList;
    }

    /**
     * Required before picking images: WaitDialog.show and runOnUiThread in the upload paths use
     * this Activity, and with a null Activity runOnUiThread throws a NullPointerException.
     */
    public void setMyActivity(Activity activity) {
        this.mActivity = activity;
    }
    /**
     * Maps each view type from getItemViewType to a layout and holder class; the two switches must
     * stay in step, or the casts in onBindViewHolder fail.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View integerView = LayoutInflater.from(context).inflate(R.layout.add_toy_integer_item_layout, parent, false);
                return new SnapshotIntegerViewHolder(integerView);
            case 2:
                View doubleView = LayoutInflater.from(context).inflate(R.layout.add_toy_double_item_layout, parent, false);
                return new SnapshotDoubleViewHolder(doubleView);
            // The three date granularities (year, year-month, full date) share one layout; only
            // the value text differs.
            case 3:
            case 4:
            case 5:
                View dateView = LayoutInflater.from(context).inflate(R.layout.add_toy_date_item_layout, parent, false);
                return new SnapshotDateViewHolder(dateView);
            case 6:
                View photoView = LayoutInflater.from(context).inflate(R.layout.add_toy_photo_item_layout, parent, false);
                return new SnapshotPhotoViewHolder(photoView);
            case 7:
                View imgView = LayoutInflater.from(context).inflate(R.layout.add_toy_add_img_item_layout, parent, false);
                return new SnapshotImgViewHolder(imgView);
            // Single-choice and multi-choice option rows share one layout and holder.
            case 8:
            case 9:
                View optionView = LayoutInflater.from(context).inflate(R.layout.add_toy_option_item_layout, parent, false);
                return new SnapshotOptionViewHolder(optionView);
            case 10:
                View selectProductView = LayoutInflater.from(context).inflate(R.layout.add_toy_select_product_item_layout, parent, false);
                return new SnapshotSelectProductViewHolder(selectProductView);
            // Type 0 and any unknown type fall back to the plain text layout, matching
            // getItemViewType's default of 0.
            case 0:
            default:
                View stringView = LayoutInflater.from(context).inflate(R.layout.add_toy_string_item_layout, parent, false);
                return new SnapshotStringViewHolder(stringView);
        }
    }

    /**
     * Fills a recycled holder from the bean at this position; each branch resets every visible
     * part, because the holder may still show another row's data.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is captured by the listeners created below, so a listener set during one bind
        // keeps writing under that bean's field name.
        SnapshotBean snapshot = snapshotBeanList.get(position);
        switch (getItemViewType(position)) {
            case 0:
                SnapshotStringViewHolder snapshotStringViewHolder = (SnapshotStringViewHolder) holder;

                // Each branch shows the required marker only for required fields and hides it
                // otherwise, so a recycled holder does not keep a stale marker.
                if(snapshot.isIsrequire()) {
                    snapshotStringViewHolder.isRequireTV.setVisibility(View.VISIBLE);
                }else {
                    snapshotStringViewHolder.isRequireTV.setVisibility(View.GONE);
                }
                snapshotStringViewHolder.itemTitleTV.setText(snapshot.getFieldtitle() + ":");
                snapshotStringViewHolder.itemEditText.setHint("请输入" + snapshot.getFieldtitle());
                snapshotStringViewHolder.isOptionIV.setVisibility(View.GONE);
                // The value is restored from the shown map; a field missing from the map clears
                // the box instead of keeping text from the recycled row.
                if(formDataSnapshotShow != null && formDataSnapshotShow.containsKey(snapshot.getFieldname())){
                    snapshotStringViewHolder.itemEditText.setText(formDataSnapshotShow.get(snapshot.getFieldname()));
                }else {
                    snapshotStringViewHolder.itemEditText.setText("");
                }

                // Only the watcher saved from the previous String bind is removed; if that watcher
                // belonged to another holder, removing it from this EditText does nothing.
                if(mTextWatcher != null){
                    snapshotStringViewHolder.itemEditText.removeTextChangedListener(mTextWatcher);
                }

                // The adapter position at bind time; the watcher compares it with the holder's
                // current position to ignore edits after the holder moves to another row.
                int layoutPosition = snapshotStringViewHolder.getLayoutPosition();

                mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int pos = snapshotStringViewHolder.getLayoutPosition();
                        // Writes happen only while the field has focus and the holder still sits
                        // at the bound position; for example, bound at 3 and later rebound at 7,
                        // the old watcher sees 7 ≠ 3 and skips.
                        if(snapshotStringViewHolder.itemEditText.hasFocus() && pos == layoutPosition){
                            formDataSnapshot.put(snapshot.getFieldname(), snapshotStringViewHolder.itemEditText.getText().toString());
                            formDataSnapshotShow.put(snapshot.getFieldname(), snapshotStringViewHolder.itemEditText.getText().toString());
                        }
                    }
                };

                // In this branch the watcher is added after setText, so restoring the saved value
                // does not pass through it.
                snapshotStringViewHolder.itemEditText.addTextChangedListener(mTextWatcher);
                break;
            case 1:
                SnapshotIntegerViewHolder snapshotIntegerViewHolder = (SnapshotIntegerViewHolder) holder;

                if(snapshot.isIsrequire()) {
                    snapshotIntegerViewHolder.isRequireTV.setVisibility(View.VISIBLE);
                }else {
                    snapshotIntegerViewHolder.isRequireTV.setVisibility(View.GONE);
                }
                snapshotIntegerViewHolder.itemTitleTV.setText(snapshot.getFieldtitle() + ":");
                snapshotIntegerViewHolder.itemEditText.setHint("请输入" + snapshot.getFieldtitle());
                snapshotIntegerViewHolder.isOptionIV.setVisibility(View.GONE);
                int layoutIntPosition = snapshotIntegerViewHolder.getLayoutPosition();
                // In this branch the watcher is added before setText, so the restore below does
                // reach it; the focus check is what keeps that restore from writing back into the
                // maps.
                snapshotIntegerViewHolder.itemEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int pos = snapshotIntegerViewHolder.getLayoutPosition();
                        if(snapshotIntegerViewHolder.itemEditText.hasFocus() && pos == layoutIntPosition){
                            formDataSnapshot.put(snapshot.getFieldname(), snapshotIntegerViewHolder.itemEditText.getText().toString());
                            formDataSnapshotShow.put(snapshot.getFieldname(), snapshotIntegerViewHolder.itemEditText.getText().toString());
                        }
                    }
                });
                // Runs after the watcher is attached; see the focus check above.
                if(formDataSnapshotShow != null && formDataSnapshotShow.containsKey(snapshot.getFieldname())){
                    snapshotIntegerViewHolder.itemEditText.setText(formDataSnapshotShow.get(snapshot.getFieldname()));
                }else {
                    snapshotIntegerViewHolder.itemEditText.setText("");
                }
                break;
            case 2:
                SnapshotDoubleViewHolder snapshotDoubleViewHolder = (SnapshotDoubleViewHolder) holder;

                if(snapshot.isIsrequire()) {
                    snapshotDoubleViewHolder.isRequireTV.setVisibility(View.VISIBLE);
                }else {
                    snapshotDoubleViewHolder.isRequireTV.setVisibility(View.GONE);
                }
                snapshotDoubleViewHolder.itemTitleTV.setText(snapshot.getFieldtitle() + ":");
                snapshotDoubleViewHolder.itemEditText.setHint("请输入" + snapshot.getFieldtitle());
                snapshotDoubleViewHolder.isOptionIV.setVisibility(View.GONE);
                int layoutDoublePosition = snapshotDoubleViewHolder.getLayoutPosition();
                // Same flow as the integer row: watcher first, guarded by focus and position, then
                // the restore.
                snapshotDoubleViewHolder.itemEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int pos = snapshotDoubleViewHolder.getLayoutPosition();
                        if(snapshotDoubleViewHolder.itemEditText.hasFocus() && pos == layoutDoublePosition){
                            formDataSnapshot.put(snapshot.getFieldname(), snapshotDoubleViewHolder.itemEditText.getText().toString());
                            formDataSnapshotShow.put(snapshot.getFieldname(), snapshotDoubleViewHolder.itemEditText.getText().toString());
                        }
                    }
                });
                if(formDataSnapshotShow != null && formDataSnapshotShow.containsKey(snapshot.getFieldname())){
                    snapshotDoubleViewHolder.itemEditText.setText(formDataSnapshotShow.get(snapshot.getFieldname()));
                }else {
                    snapshotDoubleViewHolder.itemEditText.setText("");
                }
                break;
            // Date rows are not typed; the tap goes to the listener, and the shown value is read
            // from formDataSnapshotShow.
            case 3:
            case 4:
            case 5:
                SnapshotDateViewHolder snapshotDateViewHolder = (SnapshotDateViewHolder) holder;
                if(snapshot.isIsrequire()) {
                    snapshotDateViewHolder.isRequireTV.setVisibility(View.VISIBLE);
                }else {
                    snapshotDateViewHolder.isRequireTV.setVisibility(View.GONE);
                }
                snapshotDateViewHolder.itemTitleTV.setText(snapshot.getFieldtitle() + ":");
                snapshotDateViewHolder.itemTextView.setHint("请选择" + snapshot.getFieldtitle());
                snapshotDateViewHolder.isOptionIV.setVisibility(View.VISIBLE);
                // A new click listener replaces the old one on each bind, so the tap always
                // reports the bean bound most recently.
                snapshotDateViewHolder.itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(snapshot);
                        }
                    }
                });
                // Within this adapter, date values are only read; the listener's owner puts them
                // into the maps.
                if(formDataSnapshotShow != null && formDataSnapshotShow.containsKey(snapshot.getFieldname())){
                    snapshotDateViewHolder.itemTextView.setText(formDataSnapshotShow.get(snapshot.getFieldname()));
                }else {
                    snapshotDateViewHolder.itemTextView.setText("");
                }
                break;
            case 6:
                SnapshotPhotoViewHolder snapshotPhotoViewHolder = (SnapshotPhotoViewHolder) holder;
                if(snapshot.isIsrequire()) {
                    snapshotPhotoViewHolder.isRequireTV.setVisibility(View.VISIBLE);
                }else {
                    snapshotPhotoViewHolder.isRequireTV.setVisibility(View.GONE);
                }
                snapshotPhotoViewHolder.itemTitleTV.setText(snapshot.getFieldtitle() + ":");
                //设置图片
                if(formDataSnapshotShow != null && formDataSnapshotShow.containsKey(snapshot.getFieldname()) && !TextUtils.isEmpty(formDataSnapshotShow.get(snapshot.getFieldname()))){
                    // A non-empty stored URL is shown with placeholder and error images, and only
                    // then is the delete button visible.
                    Glide.with(context).load(formDataSnapshotShow.get(snapshot.getFieldname())).placeholder(R.mipmap.load_image_icon)
                            .error(R.mipmap.error_image_icon).into(snapshotPhotoViewHolder.imgView);

                    snapshotPhotoViewHolder.deleteImgBtn.setVisibility(View.VISIBLE);
                }else {
                    // With no value, the add-image graphic takes the slot and the delete button is
                    // hidden.
                    snapshotPhotoViewHolder.deleteImgBtn.setVisibility(View.GONE);
                    Glide.with(context).load(R.mipmap.add_img_btn).into(snapshotPhotoViewHolder.imgView);
                }

                //点击删除图片时
                snapshotPhotoViewHolder.deleteImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            // Deletion is left to the listener with an empty image; this adapter
                            // does not clear either map here.
                            mOnItemClickListener.onChangePhoto(snapshot, "");
                        }
                    }
                });

                //点击图片
                snapshotPhotoViewHolder.imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //打开相册，选择图片
                        PictureSelector.create(context)
                                .openGallery(SelectMimeType.ofImage())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .isDirectReturnSingle(true)
                                .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                                .setCropEngine(new ImageCropFileEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // The picker returns a single cropped image; its local
                                        // file is shown at once, and the value is stored only
                                        // after the upload succeeds.
                                        WaitDialog.show(mActivity, "");
                                        GT.log("select file size:" + result.size());
                                        // The local preview is set straight into the holder's
                                        // ImageView without going through the maps, so a rebind
                                        // before the upload finishes shows the old stored value.
                                        Glide.with(context)
                                                .load(result.get(0).getAvailablePath())
                                                .into(snapshotPhotoViewHolder.imgView);
                                        // The upload is given the image's width and height along
                                        // with its path; the wait dialog stays up until one of the
                                        // callbacks dismisses it.
                                        TencentOssClient tencentOssClient = new TencentOssClient();
                                        tencentOssClient.uploadFile(context, result.get(0).getAvailablePath(),
                                                result.get(0).getWidth(), result.get(0).getHeight(), new TencentOssClient.OnUploadFileListener() {
                                                    @Override
                                                    public void onSuccess(CosXmlResult cosXmlResult) {
                                                        WaitDialog.dismiss();
                                                        // Both maps receive the returned access URL, so a
                                                        // later rebind loads the remote image and enables
                                                        // delete.
                                                        formDataSnapshotShow.put(snapshot.getFieldname(), cosXmlResult.accessUrl);
                                                        formDataSnapshot.put(snapshot.getFieldname(), cosXmlResult.accessUrl);
                                                    }

                                                    @Override
                                                    public void onFail() {
                                                        // On failure only the dialog is closed; both maps
                                                        // keep their earlier value while the local preview
                                                        // stays on screen.
                                                        WaitDialog.dismiss();
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
                break;
            // Photo-list row: hosts the shared grid adapter in a four-column grid inside this row.
            case 7:
                SnapshotImgViewHolder snapshotImgViewHolder = (SnapshotImgViewHolder) holder;
                if(snapshot.isIsrequire()) {
                    snapshotImgViewHolder.isRequireTV.setVisibility(View.VISIBLE);
                }else {
                    snapshotImgViewHolder.isRequireTV.setVisibility(View.GONE);
                }
                snapshotImgViewHolder.itemTitleTV.setText(snapshot.getFieldtitle() + ":");

                // Setting the same adapter instance again on each bind moves the shared grid into
                // whichever holder was bound last.
                snapshotImgViewHolder.imgRv.setAdapter(addToyImgListAdapter);
                snapshotImgViewHolder.imgRv.setLayoutManager(new GridLayoutManager(context, 4));

                // The grid adapter keeps the bean so that deletes and additions report against
                // this field.
                addToyImgListAdapter.setAddToyImgListListener(addToyImgListListener);
                addToyImgListAdapter.setSnapshotBean(snapshot);
                //列表中只有"add"按钮时重新创建列表
                if(imgList != null && imgList.size() > 1){
                    // A list with more than one entry already holds images plus "add", so it is
                    // reused as is.
                    addToyImgListAdapter.setDataList(imgList);
                }else {
                    // With zero or one entry, the list is rebuilt as just the "add" marker, so the
                    // grid always shows the add button.
                    imgList = new ArrayList<>();
                    imgList.add("add");
                    addToyImgListAdapter.setDataList(imgList);
                }
                // attachToRecyclerView moves the single helper to this grid, which enables drag
                // reordering there.
                itemTouchHelper.attachToRecyclerView(snapshotImgViewHolder.imgRv);

                addToyImgListAdapter.notifyDataSetChanged();
                break;
            case 8:
            case 9:
                SnapshotOptionViewHolder snapshotOptionViewHolder = (SnapshotOptionViewHolder) holder;
                if(snapshot.isIsrequire()) {
                    snapshotOptionViewHolder.isRequireTV.setVisibility(View.VISIBLE);
                }else {
                    snapshotOptionViewHolder.isRequireTV.setVisibility(View.GONE);
                }
                snapshotOptionViewHolder.itemTitleTV.setText(snapshot.getFieldtitle() + ":");
                // Exact float equality: only a sort value stored as exactly 1.001F gets the fixed
                // example hint; any other value gets the generic choose prompt.
                if(snapshot.getSortv() == 1.001F){
                    snapshotOptionViewHolder.itemTextView.setHint("雕像/手办/盲盒");
                }else {
                    snapshotOptionViewHolder.itemTextView.setHint("请选择" + snapshot.getFieldtitle());
                }
                snapshotOptionViewHolder.isOptionIV.setVisibility(View.VISIBLE);
                // Option taps go to the listener, which opens the choice UI and fills the shown
                // map.
                snapshotOptionViewHolder.itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(snapshot);
                        }
                    }
                });
                if(formDataSnapshotShow != null && formDataSnapshotShow.containsKey(snapshot.getFieldname())){
                    snapshotOptionViewHolder.itemTextView.setText(formDataSnapshotShow.get(snapshot.getFieldname()));
                }else {
                    snapshotOptionViewHolder.itemTextView.setText("");
                }
                break;
            case 10:
                // Product selection works like option rows: the tap goes to the listener, and the
                // shown value comes from formDataSnapshotShow.
                SnapshotSelectProductViewHolder snapshotSelectProductViewHolder = (SnapshotSelectProductViewHolder) holder;

                if(snapshot.isIsrequire()) {
                    snapshotSelectProductViewHolder.isRequireTV.setVisibility(View.VISIBLE);
                }else {
                    snapshotSelectProductViewHolder.isRequireTV.setVisibility(View.GONE);
                }
                snapshotSelectProductViewHolder.itemTitleTV.setText(snapshot.getFieldtitle() + ":");
                snapshotSelectProductViewHolder.itemTextView.setHint("请选择" + snapshot.getFieldtitle());
                snapshotSelectProductViewHolder.isOptionIV.setVisibility(View.VISIBLE);
                snapshotSelectProductViewHolder.itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(snapshot);
                        }
                    }
                });

                if(formDataSnapshotShow != null && formDataSnapshotShow.containsKey(snapshot.getFieldname())){
                    snapshotSelectProductViewHolder.itemTextView.setText(formDataSnapshotShow.get(snapshot.getFieldname()));
                }else {
                    snapshotSelectProductViewHolder.itemTextView.setText("");
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return snapshotBeanList.size();
    }

    /**
     * Turns the bean's data type string into the view type used by both create and bind; since a
     * Java string switch is used, a null data type throws a NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        /*
            "String",  // 字符串
            "option",  // 含可选项
            "optionList",  // 可多选
            "optionStatic",
            "selectProduct",  // 选择产品
            "photo", //拍照
            "Integer", //整数
            "Double", //小数
            "photoList",// 照片列表
            "Datetime-y", //只有年
            "Datetime-ym", //年月
            "Datetime-ymd"  //年月日
         */
        String dataType = snapshotBeanList.get(position).getDatatype();
        switch (dataType){
            case "String":
                return 0;
            case "Integer":
                return 1;
            case "Double":
                return 2;
            case "Datetime-y":
                return 3;
            case "Datetime-ym":
                return 4;
            case "Datetime-ymd":
                return 5;
            case "photo":
                return 6;
            case "photoList":
                return 7;
            // "optionStatic" and "option" share type 8; "optionList" gets 9 but binds through the
            // same branch.
            case "optionStatic":
            case "option":
                return 8;
            case "optionList":
                return 9;
            case "selectProduct":
                return 10;
        }
        // Any unlisted data type is treated as a plain text row.
        return 0;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller show up at the next bind.
     */
    public Map<String, String> getFormDataSnapshotShow() {
        return formDataSnapshotShow;
    }

    public void setFormDataSnapshotShow(Map<String, String> formDataSnapshotShow) {
        this.formDataSnapshotShow = formDataSnapshotShow;
    }

    /**
     * The live map of values to submit; text rows and uploads keep writing into it after it is
     * returned.
     */
    public Map<String, String> getFormDataSnapshot() {
        return formDataSnapshot;
    }

    public void setFormDataSnapshot(Map<String, String> formDataSnapshot) {
        this.formDataSnapshot = formDataSnapshot;
    }

    /**
     * Receives delete and add events from the photo grid and keeps the listener informed of the
     * grid's current list.
     */
    private AddToyImgListAdapter.AddToyImgListListener addToyImgListListener = new AddToyImgListAdapter.AddToyImgListListener() {
        @Override
        public void onDelete(String image) {
            // List.remove(Object) drops only the first entry equal to this URL, so if the same URL
            // appears twice, one copy remains.
            addToyImgListAdapter.getDataList().remove(image);
            addToyImgListAdapter.notifyDataSetChanged();
            // The submitted value follows the grid, as after an upload.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onAddImages(addToyImgListAdapter.getSnapshotBean(), addToyImgListAdapter.getDataList());
            }
        }

        @Override
        public void onAdd(SnapshotBean snapshot) {
            // Multi-select picking with no crop engine; every chosen file is queued and uploaded
            // one at a time.
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The dialog opened here is closed only when uploadImgList finds the
                            // queue empty.
                            WaitDialog.show(mActivity, "");
                            GT.log("select file size:" + result.size());
                            //多图上传
                            Queue<LocalMedia> queue = new LinkedList<>();

                            // The queue keeps the picker's order, so uploaded URLs appear in the
                            // grid in the order the images were picked.
                            for (int i = 0;i < result.size(); i++){
                                queue.offer(result.get(i));
                            }
                            uploadImgList(snapshot, queue, addToyImgListAdapter);
                        }
                        @Override
                        public void onCancel() {

                        }
                    });
        }
    };

    /**
     * Uploads one queued image per call and calls itself again from the upload callback until the
     * queue is empty; the finishing call refreshes the grid, reports the full list and closes the
     * dialog.
     */
    private void uploadImgList(SnapshotBean snapshot, Queue<LocalMedia> queue, AddToyImgListAdapter addToyImgListAdapter){
        LocalMedia poll = queue.poll();
        // An empty queue marks the end; with three picks this branch runs on the fourth call, even
        // if some uploads failed.
        if(poll == null) {
            // Callbacks may arrive off the main thread, so the grid refresh is posted to the
            // Activity's UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addToyImgListAdapter.notifyDataSetChanged();
                }
            });
            // The listener gets the grid adapter's list itself, including the "add" entry at the
            // end.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onAddImages(snapshot, addToyImgListAdapter.getDataList());
            }
            WaitDialog.dismiss();
            return;
        }
        TencentOssClient tencentOssClient = new TencentOssClient();
        tencentOssClient.uploadFile(context, poll.getAvailablePath(),
                poll.getWidth(), poll.getHeight(), new TencentOssClient.OnUploadFileListener() {
                    @Override
                    public void onSuccess(CosXmlResult cosXmlResult) {
                        GT.log("upload file：" + cosXmlResult.accessUrl);
                        // Inserts at one less than the grid's item count; if that count equals the
                        // list size, the URL goes just before "add": for example, [a, add] becomes
                        // [a, url, add].
                        addToyImgListAdapter.getDataList().add(addToyImgListAdapter.getItemCount() - 1, cosXmlResult.accessUrl);
                        // Each success starts the next upload, so only one transfer runs at a
                        // time.
                        uploadImgList(snapshot, queue, addToyImgListAdapter);
                    }

                    @Override
                    public void onFail() {
                        // A failed file is skipped without a message, and the remaining queue
                        // still uploads.
                        uploadImgList(snapshot, queue, addToyImgListAdapter);
                    }
                });
    }
    private OnItemClickListener mOnItemClickListener;

    /**
     * Implemented by the hosting screen, which opens the pickers for date, option and product rows
     * and records the photo-list and single-photo changes.
     */
    public interface OnItemClickListener {
        void onItemClick(SnapshotBean snapshot);

        /**
         * Called after a batch upload or a delete, with the grid's whole current list.
         */
        void onAddImages(SnapshotBean snapshot, List<String> dataList);

        void onChangePhoto(SnapshotBean snapshot, String image);
    }

    /**
     * Without a listener, taps on picker rows, photo deletes and the upload reports do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
