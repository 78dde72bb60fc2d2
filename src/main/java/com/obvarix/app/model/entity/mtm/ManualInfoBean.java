/*
 * Holds an id, an icon address, a title, a top flag and four int counts. The class keeps no
 * relation between them: userseriecount may exceed seriecount and useritemcount may exceed
 * itemcount, since each setter stores its value unchecked.
 */
package com.obvarix.app.model.entity.mtm;

public class ManualInfoBean {
    private String id;
    private String iconurl;
    private String title;
    private boolean istop;
    /**
     * All four counts start at 0; a ratio such as useritemcount / itemcount in int arithmetic
     * truncates, so 3 / 4 gives 0, and throws ArithmeticException when itemcount is 0, so any such
     * calculation must guard the zero case.
     */
    private int seriecount;
    private int userseriecount;
    private int itemcount;
    private int useritemcount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * JavaBeans naming turns isIstop and setIstop into a property called istop.
     */
    public boolean isIstop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public int getSeriecount() {
        return seriecount;
    }

    public void setSeriecount(int seriecount) {
        this.seriecount = seriecount;
    }

    public int getUserseriecount() {
        return userseriecount;
    }

    public void setUserseriecount(int userseriecount) {
        this.userseriecount = userseriecount;
    }

    public int getItemcount() {
        return itemcount;
    }

    public void setItemcount(int itemcount) {
        this.itemcount = itemcount;
    }

    public int getUseritemcount() {
        return useritemcount;
    }

    public void setUseritemcount(int useritemcount) {
        this.useritemcount = useritemcount;
    }
}
