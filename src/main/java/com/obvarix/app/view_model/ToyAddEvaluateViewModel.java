/*
 * Backs the add-evaluation dialog: a four-column image grid whose last entry is the "add"
 * placeholder, gallery picking with uploads through TencentOssClient, drag-to-reorder, and a
 * confirm step that builds the evaluation for the dialog's listener. Picked images queue up and
 * upload one at a time; each success inserts the returned URL just before the placeholder, and an
 * empty queue dismisses the wait dialog. Confirm needs text longer than 8 characters and at least
 * four grid entries, and strips the placeholder before passing the URLs on.
 */
package com.obvarix.app.view_model;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.obvarix.app.Adapter.AddToyImgListAdapter;
import com.obvarix.app.Adapter.DrapSwipItemTouchHelperCallback;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.entity.detail.ResponseEvaluateBean;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.view.dialog.ToyDetailAddEvaluateDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ToyAddEvaluateViewModel {
    private ToyDetailAddEvaluateDialog bindingView;
    private AddToyImgListAdapter addToyImgListAdapter;
    /**
     * Backing list for the grid; when set up fresh it holds only the "add" placeholder, which
     * stays at the end.
     */
    private List<String> imgList;

    public ToyAddEvaluateViewModel(ToyDetailAddEvaluateDialog dialog) {
        bindingView = dialog;
        initView();
    }

    protected void initView() {
        bindingView.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
        addToyImgListAdapter = new AddToyImgListAdapter(bindingView.getActivity());
        bindingView.addImageListRVs.setAdapter(addToyImgListAdapter);
        bindingView.addImageListRVs.setLayoutManager(new GridLayoutManager(bindingView.getActivity(), 4));
        addToyImgListAdapter.setAddToyImgListListener(new AddToyImgListAdapter.AddToyImgListListener() {
            @Override
            public void onDelete(String url) {
                // Removes the first entry equal to the URL, since remove is called with a String
                // rather than an index.
                addToyImgListAdapter.getDataList().remove(url);
                addToyImgListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd(SnapshotBean snapshotBean) {
                PictureSelector.create(bindingView)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)//多选
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // The wait dialog stays up for the whole queue and is dismissed by
                                // uploadImgList once the queue is empty.
                                WaitDialog.show(bindingView.activity, "");
                                GT.log("select file size:" + result.size());
                                // Copying the picks into a queue lets uploadImgList take one file
                                // per call and recurse from the upload callback.
                                Queue<LocalMedia> queue = new LinkedList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    queue.offer(result.get(i));
                                }
                                uploadImgList(snapshotBean, queue, addToyImgListAdapter);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

        //图片拖拽
        DrapSwipItemTouchHelperCallback swipItemTouchHelperCallback = new DrapSwipItemTouchHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipItemTouchHelperCallback);
        swipItemTouchHelperCallback.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.SimpleOnItemMoveCallback() {
            @Override
            public boolean onItemMove(int srcPosition, int targetPosition) {
                return addToyImgListAdapter.onItemMove(srcPosition, targetPosition);
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder holder) {
                super.onClearView(holder);
                addToyImgListAdapter.onClearView(holder);
            }
        });
        itemTouchHelper.attachToRecyclerView(bindingView.addImageListRVs);


        SnapshotBean snapshotBean = new SnapshotBean();
        addToyImgListAdapter.setSnapshotBean(snapshotBean);
        // Existing images are reused only when the list holds more than one entry; otherwise a
        // fresh list with just "add" is created.
        if(imgList != null && imgList.size() > 1){
            addToyImgListAdapter.setDataList(imgList);
        }else{
            imgList = new ArrayList<String>();
            imgList.add("add");
            addToyImgListAdapter.setDataList(imgList);
        }

    }

    private void uploadImgList(SnapshotBean snapshotBean, Queue<LocalMedia> queue, AddToyImgListAdapter addToyImgListAdapter) {
        // poll returns null once the queue is drained, which ends the recursion.
        LocalMedia media = queue.poll();
        if (media == null) {
            WaitDialog.dismiss();
            return;
        }
        TencentOssClient ossClient = new TencentOssClient();
        // The next upload starts only from this callback, so files go up one at a time in pick
        // order.
        ossClient.uploadFile(bindingView.getActivity(), media.getAvailablePath(), media.getWidth(), media.getHeight(), new TencentOssClient.OnUploadFileListener() {
            @Override
            public void onSuccess(CosXmlResult data) {
                GT.log("upload file：" + data.accessUrl);
                bindingView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getItemCount() - 1 is the placeholder's slot, so the URL goes just
                        // before it: ["a", "add"] becomes ["a", url, "add"]. The change runs on
                        // the UI thread because adapter data must be changed there.
                        addToyImgListAdapter.getDataList().add(addToyImgListAdapter.getItemCount() - 1, data.accessUrl);
                        addToyImgListAdapter.notifyDataSetChanged();
                    }
                });

                uploadImgList(snapshotBean, queue, addToyImgListAdapter);
            }

            @Override
            public void onFail() {
                // A failed upload is skipped and the chain moves on, so the grid may end with
                // fewer images than were picked.
                uploadImgList(snapshotBean, queue, addToyImgListAdapter);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
            case R.id.categoryDialogClose:
                bindingView.dismiss();
                break;
            case R.id.confirmButton:
                // Content must have more than 8 characters; exactly 8 is rejected with the format
                // toast.
                if (!TextUtils.isEmpty(bindingView.evaluateContentET.getText().toString()) && bindingView.evaluateContentET.getText().toString().length() > 8) {
                    // Four entries means three uploaded URLs plus the placeholder, matching the
                    // three-image prompt below.
                    if (addToyImgListAdapter.getItemCount() >= 4) {
                        // Drops the trailing placeholder so only URLs reach setObjectidlist; this
                        // also changes the adapter's own list.
                        addToyImgListAdapter.getDataList().remove(addToyImgListAdapter.getItemCount() -1);
                        ResponseEvaluateBean evaluateBean = new ResponseEvaluateBean();
                        evaluateBean.setContent(bindingView.evaluateContentET.getText().toString());
                        evaluateBean.setObjectidlist(addToyImgListAdapter.getDataList());
                        // The cast truncates, so a 3.5-star rating is sent as 3.
                        evaluateBean.setScore((int) bindingView.ratingBar.getRating());
                        evaluateBean.setSharedtoshow(bindingView.checkBox.isChecked());
                        if (bindingView.getConfirmListener() != null) {
                            bindingView.getConfirmListener().onConfirm(evaluateBean);
                        }
                        bindingView.dismiss();
                    } else {
                        GT.toast("请上传3张以上图片");
                    }
                } else {
                    GT.toast("内容格式错误");
                }
                break;
        }

    }
}
