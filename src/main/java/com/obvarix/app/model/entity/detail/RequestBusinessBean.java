/*
 * Groups BusinessInfo lists under official, agent and used. None is initialized, so each getter
 * returns null until set. Getters hand back the stored list itself, so edits to it change the
 * bean.
 */
package com.obvarix.app.model.entity.detail;

import java.util.List;

public class RequestBusinessBean {
    private List<BusinessInfo> official;
    private List<BusinessInfo> agent;
    private List<BusinessInfo> used;

    public List<BusinessInfo> getOfficial() {
        return official;
    }

    public void setOfficial(List<BusinessInfo> official) {
        this.official = official;
    }

    public List<BusinessInfo> getAgent() {
        return agent;
    }

    public void setAgent(List<BusinessInfo> agent) {
        this.agent = agent;
    }

    public List<BusinessInfo> getUsed() {
        return used;
    }

    public void setUsed(List<BusinessInfo> used) {
        this.used = used;
    }
}
