/*
 * Holds a user count, an integer list scoreCountList and a float average. scoreCountList starts as
 * an empty ArrayList, so its getter returns null only after setScoreCountList(null).
 */
package com.obvarix.app.model.entity.detail;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCountBean {
    private int userCount;
    private List<Integer> scoreCountList = new ArrayList<>();
    private float avgScore;

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List<Integer> getScoreCountList() {
        return scoreCountList;
    }

    public void setScoreCountList(List<Integer> scoreCountList) {
        this.scoreCountList = scoreCountList;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }
}
