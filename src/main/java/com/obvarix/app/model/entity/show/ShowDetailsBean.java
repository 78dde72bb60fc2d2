/*
 * Carries the data of one show entry: ids, the author's account, counters, like and favourite
 * flags, the linked toy with its life info and evaluation, text, image strings, and mention and
 * topic maps. Every method only reads or writes a single field. Nothing keeps related fields
 * consistent with each other, such as uid with account or productid with product, so callers must
 * fill them together.
 */
package com.obvarix.app.model.entity.show;

import com.obvarix.app.model.entity.detail.ProductEvaluateDetailsBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;

import java.util.Date;
import java.util.Map;

public class ShowDetailsBean {
    /**
     * Own id of this entry; fromid, mainid and productid are separate strings, and no method here
     * derives one from another.
     */
    private String id;
    private String uid;
    /**
     * Account object stored independently of uid, so setting one leaves the other unchanged.
     */
    private UserBean account;
    /**
     * Counters default to 0 and booleans to false until set, so an unset bean reads as zero likes
     * and not liked.
     */
    private int likecount;
    /**
     * Stored by reference: the getter returns the same map the setter received, so changes made
     * through either side show in the bean.
     */
    private Map<String, String> callusersMaps;
    /**
     * Kept as a String, not a boolean, so callers must compare its text to decide anything.
     */
    private String needtop;
    /**
     * Two independent like flags with two accessors, isIsliked and isLiked. Writing one never
     * updates the other, so code must read the same flag it wrote.
     */
    private boolean isliked;
    private boolean liked;
    private int favcount;
    private boolean isfav;
    private String forword;
    private int topexposurescount;
    /**
     * Nested objects stay null until set, so readers must check before dereferencing product,
     * toyOneLifeInfo or evaluate.
     */
    private ToyBean product;
    private ToyLifeInfoBean toyOneLifeInfo;
    private ProductEvaluateDetailsBean evaluate;
    private Date createdate;
    private int typev;
    private int score;
    private String fromid;
    private String mainid;
    private String productid;
    private String cover;
    private String title;
    private String content;
    /**
     * Both image fields are single strings. Any splitting into several images happens outside this
     * class, and the standard and HD values are not tied together.
     */
    private String imgs;
    private String imgsHD;
    /**
     * The underscore in the name carries into its accessors, getReplay_type and setReplay_type.
     */
    private int replay_type;
    /**
     * Held by reference like callusersMaps, so the map passed to setTopicsMaps is the one later
     * returned.
     */
    private Map<String, String> topicsMaps;//话题

    public Map<String, String> getCallusersMaps() {
        return callusersMaps;
    }

    public void setCallusersMaps(Map<String, String> callusersMaps) {
        this.callusersMaps = callusersMaps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public UserBean getAccount() {
        return account;
    }

    public void setAccount(UserBean account) {
        this.account = account;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public String getNeedtop() {
        return needtop;
    }

    public void setNeedtop(String needtop) {
        this.needtop = needtop;
    }

    public boolean isIsliked() {
        return isliked;
    }

    public void setIsliked(boolean isliked) {
        this.isliked = isliked;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getFavcount() {
        return favcount;
    }

    public void setFavcount(int favcount) {
        this.favcount = favcount;
    }

    public boolean isIsfav() {
        return isfav;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public String getForword() {
        return forword;
    }

    public void setForword(String forword) {
        this.forword = forword;
    }

    public int getTopexposurescount() {
        return topexposurescount;
    }

    public void setTopexposurescount(int topexposurescount) {
        this.topexposurescount = topexposurescount;
    }

    public ToyBean getProduct() {
        return product;
    }

    public void setProduct(ToyBean product) {
        this.product = product;
    }

    public ProductEvaluateDetailsBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(ProductEvaluateDetailsBean evaluate) {
        this.evaluate = evaluate;
    }

    public ToyLifeInfoBean getToyOneLifeInfo() {
        return toyOneLifeInfo;
    }

    public void setToyOneLifeInfo(ToyLifeInfoBean toyOneLifeInfo) {
        this.toyOneLifeInfo = toyOneLifeInfo;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public int getTypev() {
        return typev;
    }

    public void setTypev(int typev) {
        this.typev = typev;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getMainid() {
        return mainid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getImgsHD() {
        return imgsHD;
    }

    public void setImgsHD(String imgsHD) {
        this.imgsHD = imgsHD;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReplay_type() {
        return replay_type;
    }

    public void setReplay_type(int replay_type) {
        this.replay_type = replay_type;
    }

    public Map<String, String> getTopicsMaps() {
        return topicsMaps;
    }

    public void setTopicsMaps(Map<String, String> topicsMaps) {
        this.topicsMaps = topicsMaps;
    }
}
