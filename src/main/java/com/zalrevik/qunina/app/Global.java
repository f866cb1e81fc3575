/*
 * Keeps app-wide static state for tag input and photo capture, with helpers that name uploaded
 * images, join tags into the comma-separated form the server accepts, and pull a tag's id out of a
 * cached response string by its position.
 */
package com.zalrevik.qunina.app;

import com.zalrevik.qunina.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局变量
 */
public class Global {

    public static List<String> commonListInputedStrs = new ArrayList<String>();
    public static int lastFocusedPosition = -1;  //标志当前标签列表最后一个获得焦点的项的position
    public static String tempImageName = ""; //选择拍照时的临时存储文件名


    public static String getImageUploadName() {
        // CommonUtils.getDate is given the pattern MMddhhmmss (month, day, hour, minute, second),
        // and .jpg is appended.
        String result = CommonUtils.getDate("MMddhhmmss") + ".jpg";
        return result;
    }


    /**
     * 将标签转化为服务器接受的格式
     */
    public static String spilitCommon(List<String> strings) {
        // Commas go only between items: [a, b, c] becomes a,b,c, a single item gives just that
        // item, and an empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < strings.size(); i++) {
            if (i != strings.size() - 1) {
                stringBuffer.append(strings.get(i));
                stringBuffer.append(",");
            } else {
                stringBuffer.append(strings.get(i));
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 根据标签名得到id
     */
    public static String getIdByTitle(String cachedStr, String title) {
        String id = null;
        if (cachedStr.contains(title)) {
            int index = cachedStr.indexOf(title);
            // The id is taken to end 15 characters before the title: the text before that point is
            // kept and whatever follows its last double quote is returned. E.g. title at index 40
            // keeps characters 0 to 24. A title absent from cachedStr gives null.
            String tmpStr = cachedStr.substring(0, index - 15);
            int index2 = tmpStr.lastIndexOf("\"");
            id = tmpStr.substring(index2 + 1, tmpStr.length());
        }
        return id;
    }


}
