/*
 * Lets the user compose a record album post for a toy: pick up to 20 images, which are uploaded
 * one by one and shown in a reorderable grid, write text with @user and #topic mentions,
 * optionally choose a category, and publish. Picking images from the gallery fills a queue that
 * uploadImgList drains, adding each uploaded URL to the adapter's list just before the trailing
 * add-image slot. Typing @ or # in the editor launches the user or topic picker, and their results
 * are inserted as mentions. Publishing checks the inputs, joins the image URLs and calls
 * RecordAlbumPublishActivityModel, whose onAddSuccess callback closes the screen.
 */
package com.obvarix.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.obvarix.app.Adapter.DrapSwipItemTouchHelperCallback;
import com.obvarix.app.Adapter.ToyLifePublishImageAdapter;
import com.obvarix.app.R;
import com.obvarix.app.api.utils.TencentOssClient;
import com.obvarix.app.model.RecordAlbumPublishActivityModel;
import com.obvarix.app.model.entity.index.MainCategoryBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.TopicBean;
import com.obvarix.app.utils.GlideEngine;
import com.obvarix.app.utils.SandboxUriToFileTransformEngine;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.dialog.MainCategorySelectDialog;
import com.obvarix.app.view.dialog.ToyLifePublishImageShowAllDialog;
import com.wt.mention.bean.MentionTopic;
import com.wt.mention.bean.MentionUser;
import com.wt.mention.edit.MentionEditText;
import com.wt.mention.edit.listener.EditDataListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_record_album_publish)
public class RecordAlbumPublishActivity extends GT.GT_Activity.AnnotationActivity implements MainCategorySelectDialog.OnSelectedItemListener , RecordAlbumPublishActivityModel.RecordAlbumPublishListener, ToyLifePublishImageAdapter.OnPublishImageListener {

    private View statusBarView;
    private TextView title;
    private TextView type;
    private RecyclerView imageRecyclerView;
    private CheckBox checkBox;
    private MentionEditText contentEdit;


    /**
     * Launches SelectAtUserActivity; its OK result carries a JSON array of users under "data".
     */
    private ActivityResultLauncher launcher;
    /**
     * Launches SelectTopicActivity; its OK result carries a serialized TopicBean under "data".
     */
    private ActivityResultLauncher topicLauncher;

    private RecordAlbumPublishActivityModel bindingModel=new RecordAlbumPublishActivityModel();

    /**
     * Category picked in MainCategorySelectDialog; it stays null until onSelectItem runs, and the
     * publish checks depend on it.
     */
    private MainCategoryBean mainCategoryBean;

    /**
     * Toy passed in the "mtm" extra; its show name, mtm id and id are read without null checks, so
     * the extra must be set.
     */
    private ToyBean mtm;

    /**
     * Its bean list holds uploaded image URLs followed by the null add-image slot, and both the
     * publish check and the picker limit count that slot.
     */
    private ToyLifePublishImageAdapter toyLifePublishImageAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView=findViewById(R.id.statusBarView);
        title=(TextView)findViewById(R.id.title);
        type=(TextView)findViewById(R.id.type);
        imageRecyclerView=(RecyclerView)findViewById(R.id.imageRecyclerView);
        contentEdit=(MentionEditText)findViewById(R.id.contentEdit);
        checkBox=(CheckBox)findViewById(R.id.checkBox);

        mtm=(ToyBean)getIntent().getSerializableExtra("mtm");

        title.setText(mtm.getShowName()+"");

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        statusBarView.getLayoutParams().height= UtilsConfig.getStatusBarHeight(this);

        bindingModel.setRecordAlbumPublishListener(this);

        toyLifePublishImageAdapter=new ToyLifePublishImageAdapter(this);
        // trailing null entry is the "add image" slot
        toyLifePublishImageAdapter.getBeanList().add(null);
        toyLifePublishImageAdapter.setOnPublishImageListener(this);

        imageRecyclerView.setAdapter(toyLifePublishImageAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager( gridLayoutManager );
        // The touch helper lets grid items be dragged, with moves delegated to the adapter; since
        // publish joins the list in order, reordering changes the URL order that is sent.
        DrapSwipItemTouchHelperCallback itemTouchHelperCallback = new DrapSwipItemTouchHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelperCallback.setOnItemMoveCallback(new DrapSwipItemTouchHelperCallback.SimpleOnItemMoveCallback(){
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                return toyLifePublishImageAdapter.onItemMove(fromPosition, toPosition);
            }

            @Override
            public void onClearView(RecyclerView.ViewHolder viewHolder) {
                super.onClearView(viewHolder);
                toyLifePublishImageAdapter.onClearView(viewHolder);
            }
        });
        itemTouchHelper.attachToRecyclerView( imageRecyclerView );

        contentEdit.setEditDataListener(new EditDataListener() {
            @Override
            public void onEditAddAt(String key, int curType, int curStart) {
                GT.log(String.format(Locale.getDefault(),"onEditAddAt--%s,%d,%d",key,curType,curStart));
                // The launcher is registered further down in initView; this listener only runs
                // when the user edits text, which happens after that registration.
                launcher.launch(new Intent(RecordAlbumPublishActivity.this, SelectAtUserActivity.class));
            }

            @Override
            public void onEditAddHashtag(int curStart) {
                GT.log(String.format(Locale.getDefault(),"onEditAddHashtag--%d",curStart));
                topicLauncher.launch(new Intent(RecordAlbumPublishActivity.this,SelectTopicActivity.class));
            }

            @Override
            public void onCloseEdit() {
                GT.log("onCloseEdit");
            }
        });

        this.launcher=this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if(result.getResultCode()== Activity.RESULT_OK){
                        Intent intent=result.getData();
                        JSON.parseArray(intent.getStringExtra("data"), UserBean.class).forEach(new Consumer<UserBean>() {
                            @Override
                            public void accept(UserBean bean) {
                                contentEdit.insert(new MentionUser(bean.getId(),bean.getNickname()));
                            }
                        });
                    }
                });

        this.topicLauncher=this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if(result.getResultCode()== Activity.RESULT_OK){
                        Intent intent=result.getData();
                        TopicBean bean=(TopicBean)intent.getSerializableExtra("data");

                        // A single topic comes back and is inserted as a mention with its id and
                        // title.
                        contentEdit.insert(new MentionTopic(bean.getId(),bean.getTitle()));
                    }
                });
    }

    @GT.Annotations.GT_Click({R.id.toBack,R.id.addTopicButton,R.id.addAtButton,R.id.cancelButton,R.id.publishButton,R.id.selectTypeLayer})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
            case R.id.cancelButton:
                finish();
                break;

            case R.id.publishButton:
                // only the "add image" slot is present
                if(toyLifePublishImageAdapter.getBeanList().size()==1){
                    GT.toast("请选择图片");
                    return;
                }

                String content=contentEdit.getText().toString().trim();
                if(content.isEmpty()){
                    GT.toast("请输入内容");
                    return;
                }

                // The checkbox value is sent as pushToTop, and when it is checked a category is
                // required.
                boolean pushToTop=checkBox.isChecked();
                if(mainCategoryBean==null && pushToTop){
                    GT.toast("发布到秀一波必须选择栏目");
                    return;
                }
                // Without a category, publishing goes ahead only when the checkbox is unchecked
                // and the toy has an id.
                if(mainCategoryBean==null && mtm.getId()==null){
                    GT.toast("栏目必选");
                    return;
                }
                // Drops the trailing add-image slot before joining, e.g. ["u1","u2",null] gives
                // "u1,u2".
                String imgUrlStr=StringUtils.join(toyLifePublishImageAdapter.getBeanList().subList(0,toyLifePublishImageAdapter.getBeanList().size()-1),",");

                // The category id is sent as null when none was chosen, and mtm.getId() may be
                // null when a category is set.
                bindingModel.addRecordAlbum(this,
                        mtm.getMtmId(),
                        content,
                        imgUrlStr,
                        pushToTop,
                        mtm.getId(),
                        mainCategoryBean==null ? null : mainCategoryBean.getId());
                break;

            case R.id.addAtButton:
                // Adds an @ to the editor text.
                contentEdit.insertText("@");
                break;

            case R.id.addTopicButton:
                contentEdit.insertText("#");

                break;

            case R.id.selectTypeLayer:
                MainCategorySelectDialog mainCategorySelectDialog=new MainCategorySelectDialog();
                mainCategorySelectDialog.setSelectedItemListener(this);
                startDialogFragment(mainCategorySelectDialog);
                break;
        }
    }

    @Override
    public void onSelectItem(MainCategoryBean bean) {
        // Kept for the publish checks and shown in the type label.
        mainCategoryBean=bean;
        type.setText(bean.getTitle());
    }

    @Override
    public void onAddSuccess() {
        GT.toast("发布成功");
        // Closes the screen once the model reports the post was added; RecordAlbumActivity then
        // reloads page 1 on resume.
        RecordAlbumPublishActivity.this.finish();
    }

    // uploads the queued images one after another
    private void uploadImgList(Queue<LocalMedia> queue){
        // Each call takes the next picture, and the next call only happens from the upload
        // callback, so uploads run one at a time; the chain ends when the queue is empty, closing
        // the wait dialog opened in onAddImage.
        LocalMedia url= queue.poll();
        if(url==null){
            WaitDialog.dismiss();
            return;
        }
        // Uploads the picture's available path along with its width and height.
        new TencentOssClient().uploadFile(this,url.getAvailablePath(),url.getWidth(),url.getHeight(), new TencentOssClient.OnUploadFileListener() {
            @Override
            public void onSuccess(CosXmlResult result) {
                GT.log("upload file："+result.accessUrl);

                // The upload callback is not assumed to be on the main thread, so the list change
                // and the adapter refresh are posted to the UI thread.
                RecordAlbumPublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> list=toyLifePublishImageAdapter.getBeanList();
                        // Inserting at size-1 keeps the null slot last, e.g. [u1,null] becomes
                        // [u1,u2,null].
                        list.add(list.size()-1,result.accessUrl);
                        toyLifePublishImageAdapter.notifyDataSetChanged();
                    }
                });

                // Starts the next upload at once without waiting for the UI update; the posted
                // updates run in order, so URLs keep their upload order.
                uploadImgList(queue);
            }

            @Override
            public void onFail() {
                // A failed upload is skipped, so that image is left out while the rest still
                // upload and the wait dialog still closes at the end.
                uploadImgList(queue);
            }
        });
    }

    @Override
    public void onAddImage() {
        // 20 images plus the "add image" slot
        if(toyLifePublishImageAdapter.getBeanList().size()==21){
            return;
        }
        // With n images the list size is n+1, so the picker allows 20-n more; e.g. 5 images give
        // size 6 and a limit of 15.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new SandboxUriToFileTransformEngine())
                .setMaxSelectNum(20-toyLifePublishImageAdapter.getBeanList().size()+1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Shown before the first upload and dismissed by uploadImgList when the
                        // queue runs dry.
                        WaitDialog.show(RecordAlbumPublishActivity.this,"");

                        GT.log("select file size:"+result.size());

                        // Copies the picks into a queue in selection order for uploadImgList.
                        Queue<LocalMedia> queue=new LinkedList<>();
                        for(int i=0;i<result.size();i++){
                            queue.offer(result.get(i));
                        }

                        uploadImgList(queue);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onMore() {
        // The dialog is given the adapter's list, and when it reports a result the grid is redrawn
        // so the changes made there show.
        ToyLifePublishImageShowAllDialog toyLifePublishImageShowAllDialog=new ToyLifePublishImageShowAllDialog(toyLifePublishImageAdapter.getBeanList());
        toyLifePublishImageShowAllDialog.setOnResultListener(new ToyLifePublishImageShowAllDialog.OnResultListener() {
            @Override
            public void onResult() {
                toyLifePublishImageAdapter.notifyDataSetChanged();
            }
        });
        startDialogFragment(toyLifePublishImageShowAllDialog);
    }
}
