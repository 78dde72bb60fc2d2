/*
 * Holds an id and fifteen boolean flags, each with a getter and setter, and derives two summary
 * checks from them. Every flag defaults to false, so a new bean reports false from both checks
 * until a setter turns a flag on. isShowView looks at eight of the flags and isShowPublish looks
 * at the four flags whose names start with my. Neither check reads toymate, mtm or fans, so
 * changing those three alters no derived result.
 */
package com.obvarix.app.model.entity.myself;

/**
 * 用户隐私设置
 */
public class UserPrivacySettingsBean {
    private String id;
    /**
     * Each flag here is a primitive boolean, so it can never be null and starts as false.
     */
    private boolean player;//玩家
    private boolean product;//产品
    private boolean company;//鉴赏家
    private boolean footprint;//账号动态
    private boolean toylife;//晒观后感
    private boolean show;//玩具贩卖
    private boolean news;//新鲜事
    private boolean evaluation;//测评
    private boolean toymate;//人形百科
    private boolean mtm;//厂商

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    /**
     * This field is declared after its accessors, which Java allows; it is not used by either
     * summary check.
     */
    private boolean fans;//我的粉丝

    private boolean myevaluate;//我对产品的评价
    private boolean myevaluation;//我对测评的评论
    private boolean myshow;//我对玩具贩卖的评论
    private boolean mynews;//我对新鲜事的评论

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPlayer() {
        return player;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }

    public boolean isProduct() {
        return product;
    }

    public void setProduct(boolean product) {
        this.product = product;
    }

    public boolean isCompany() {
        return company;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public boolean isFootprint() {
        return footprint;
    }

    public void setFootprint(boolean footprint) {
        this.footprint = footprint;
    }

    public boolean isToylife() {
        return toylife;
    }

    public void setToylife(boolean toylife) {
        this.toylife = toylife;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isNews() {
        return news;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public boolean isEvaluation() {
        return evaluation;
    }

    public void setEvaluation(boolean evaluation) {
        this.evaluation = evaluation;
    }

    public boolean isToymate() {
        return toymate;
    }

    public void setToymate(boolean toymate) {
        this.toymate = toymate;
    }

    public boolean isMtm() {
        return mtm;
    }

    public void setMtm(boolean mtm) {
        this.mtm = mtm;
    }

    public boolean isMyevaluate() {
        return myevaluate;
    }

    public void setMyevaluate(boolean myevaluate) {
        this.myevaluate = myevaluate;
    }

    public boolean isMyevaluation() {
        return myevaluation;
    }

    public void setMyevaluation(boolean myevaluation) {
        this.myevaluation = myevaluation;
    }

    public boolean isMyshow() {
        return myshow;
    }

    public void setMyshow(boolean myshow) {
        this.myshow = myshow;
    }

    public boolean isMynews() {
        return mynews;
    }

    public void setMynews(boolean mynews) {
        this.mynews = mynews;
    }

    public boolean isShowView(){
        // True when at least one of eight flags is set. For example, with only news set it returns
        // true, but with only toymate or mtm set it returns false because those are not checked.
        if(isPlayer() || isProduct() || isCompany() || isFootprint() || isShow() || isEvaluation() || isToylife() || isNews()){
            return true;
        }
        return false;
    }

    public boolean isShowPublish(){
        // True when at least one of myevaluate, myevaluation, myshow or mynews is set. With all
        // four false it returns false, whatever the other eleven flags hold.
        if(isMyevaluate() || isMyevaluation() || isMyshow() || isMynews()){
            return true;
        }
        return false;
    }
}
