/*
 * Maps six content-type keys to Chinese display labels.
 */
package com.obvarix.app.utils;

public class MessageUtils {

    public static String getType(String type) {
        switch (type) {
            case "news_newproduct":
                return "新品";
            case "news_making":
                return "制作";
            case "product_evaluation":
                return "评测";
            case "product_show_evaluate":
                return "评价";
            case "show_toylife":
                return "玩具一生";
            case "show_freeshow":
                return "随便秀";
        }
        // Unknown keys fall through to an empty label; a null key throws NullPointerException at
        // the switch.
        return "";
    }
}
