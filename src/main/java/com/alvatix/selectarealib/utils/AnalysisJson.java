/*
 * Reads a text file from the app's assets as UTF-8 into one string, then has Gson turn that JSON
 * into an array of the requested bean type and returns it as a list.
 */
package com.alvatix.selectarealib.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

/**
 * json解析工具类
 */

public class AnalysisJson {
    /**
     * @param context  上下文
     * @param path     json目录
     * @param tempType json对应的javaBean
     * @param <T>      关联的javaBean
     * @return 实体list
     */
    public static <T> List<T> analysisJson(Context context, String path, Class<T[]> tempType) {
        String json = getJson(context, path);
        T[] result = new Gson().fromJson(json, tempType);
        // Arrays.asList wraps the array in a fixed-size list, so callers can set items but add or
        // remove throws.
        return Arrays.asList(result);
    }


    public static String getJson(Context context, String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        try {
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no line breaks, which leaves the meaning of the JSON
                // unchanged.
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On a read error the stack trace is printed and whatever was read so far is returned,
            // possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
