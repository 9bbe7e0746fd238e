/*
 * Translates single words between English and the app language using parallel asset files, where
 * line N of lang/lang_en.txt and line N of a language file hold the same word. getword finds the
 * word's line in the English file and returns that line of the target file, and getwordReverse
 * does the opposite. CheckLang and CheckLangReverse return the word unchanged when the app
 * language is English. The static fields are shared by every instance and every call, so each
 * lookup overwrites the last one's index and file list.
 */
package com.callano.learngermanfree;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Languages   {

    /**
     * Last chosen language file path, kept across calls.
     */
    public static String LanguagefileName;
    public static ArrayList<String> filesAL=new ArrayList<String>();
    /**
     * Line number found by the most recent lookup.
     */
    public static int index=0;

    /**
     * Translates from English only when the app language is not English, otherwise returns the
     * word as given.
     */
    public String CheckLang(Context context,String Current)
    {
        if(!MainActivity.AppLanguage.equals("English"))
            return getword(context,Current);
        else
            return Current;
    }

    public String CheckLangReverse(Context context,String Current)
    {
        if(!MainActivity.AppLanguage.equals("English"))
            return getwordReverse(context,Current);
        else
            return Current;
    }

    //translates an English word into the selected language
    public String getword(Context context,String word)
    {
        // The word is trimmed and lowercased, but each English line is compared as it stands.
        // Language names are matched case-sensitively, so "spanish" and "Arabic" must arrive
        // spelled exactly so. A name without a branch keeps LanguagefileName from the previous
        // call. A word that is not in lang_en.txt comes back unchanged.
        String translation="";
        if(!MainActivity.AppLanguage.equals("English")) {
            index=-1;
            // The English file is read again on every call.
            filesAL = readfile(context,"lang/lang_en.txt");
            for(int x=0;x<filesAL.size();x++)
            {
                if(filesAL.get(x).equals(word.trim().toLowerCase()))
                {
                    index=x;
                    break;
                }
            }
            // -1 means no English line matched, so the word is returned unchanged. This also
            // happens when the file could not be read.
            if(index<0)
                return word;

            if(MainActivity.AppLanguage.equals("Arabic"))
                LanguagefileName="lang/lang_ar.txt";

            if(MainActivity.AppLanguage.equals("spanish"))
                LanguagefileName="lang/lang_es.txt";

            if(MainActivity.AppLanguage.equals("Dutch"))
                LanguagefileName="lang/lang_du.txt";

            if(MainActivity.AppLanguage.equals("Russian"))
                LanguagefileName="lang/lang_ru.txt";

            if(MainActivity.AppLanguage.equals("french"))
                LanguagefileName="lang/lang_fr.txt";

            if(MainActivity.AppLanguage.equals("danish"))
                LanguagefileName="lang/lang_da.txt";

            if(MainActivity.AppLanguage.equals("luxembourgish"))
                LanguagefileName="lang/lang_lux.txt";

            if(MainActivity.AppLanguage.equals("greek"))
                LanguagefileName="lang/lang_grk.txt";

            if(MainActivity.AppLanguage.equals("German"))
                LanguagefileName="lang/lang_ger.txt";

            if(MainActivity.AppLanguage.equals("Swedish"))
                LanguagefileName="lang/lang_sw.txt";
            //turkish
            if(MainActivity.AppLanguage.equals("Turkish"))
                LanguagefileName="lang/lang_tr.txt";

            filesAL = readfile(context,LanguagefileName);
            // Reads the same line number from the target file, and throws if that file has fewer
            // lines.
            translation=filesAL.get(index);
            return translation;

        }
        // Reached only for English, returning an empty string.
        return translation;
    }


    //translates a word of the selected language back into English
    public String getwordReverse(Context context,String word)
    {
        String eng="";
        // Starting at 0 means a word not found maps to the first English line.
        index=0;
        if(!MainActivity.AppLanguage.equals("English")) {

            if(MainActivity.AppLanguage.equals("Arabic"))
                LanguagefileName="lang/lang_ar.txt";

            if(MainActivity.AppLanguage.equals("spanish"))
                LanguagefileName="lang/lang_es.txt";

            if(MainActivity.AppLanguage.equals("Dutch"))
                LanguagefileName="lang/lang_du.txt";

            if(MainActivity.AppLanguage.equals("German"))
                LanguagefileName="lang/lang_ger.txt";

            if(MainActivity.AppLanguage.equals("Russian"))
                LanguagefileName="lang/lang_ru.txt";

            if(MainActivity.AppLanguage.equals("french"))
                LanguagefileName="lang/lang_fr.txt";

            if(MainActivity.AppLanguage.equals("danish"))
                LanguagefileName="lang/lang_da.txt";

            if(MainActivity.AppLanguage.equals("luxembourgish"))
                LanguagefileName="lang/lang_lux.txt";

            if(MainActivity.AppLanguage.equals("greek"))
                LanguagefileName="lang/lang_grk.txt";

            if(MainActivity.AppLanguage.equals("Swedish"))
                LanguagefileName="lang/lang_sw.txt";
            //turkish
            if(MainActivity.AppLanguage.equals("Turkish"))
                LanguagefileName="lang/lang_tr.txt";


            filesAL = readfile(context,LanguagefileName);
            for(int x=0;x<filesAL.size();x++)
            {
                // Unlike getword, both sides are trimmed and lowercased here, so case and spaces
                // do not matter.
                if(filesAL.get(x).trim().toLowerCase().equals(word.trim().toLowerCase()))
                {
                    index=x;
                    break;
                }
            }
            // The English line at the found index is returned.
            filesAL = readfile(context,"lang/lang_en.txt");
            eng=filesAL.get(index);
            return eng;

        }
        // Reached only for English, returning an empty string.
        return eng;
    }

    //*************************************************************************
    public static ArrayList<String> readfile(Context context, String fileName) {
        ArrayList<String> aList = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            AssetManager am = context.getAssets();
            InputStream inputStream = am.open(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                aList.add(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            System.out.print(e.getMessage());

        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return aList;
    }

}
