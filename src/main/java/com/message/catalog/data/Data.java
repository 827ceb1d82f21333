/*
 * Loads the message catalog from three JSON assets and maps known category ids to display titles
 * and tag lines. getData parses each asset with Gson into a TextCollection and appends its
 * categories in file order, returning one combined TextCollection. getcategory and getcategoryLine
 * check the id against the same nine ids and return null for any other.
 */
package com.message.catalog.data;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class Data {


    public static TextCollection getData(AssetManager asset) {
        Gson gson=new GsonBuilder().create();
    	// Holds the categories from all three files; a file that fails to open or read is skipped
    	// and the others still load.
    	List <Category> list=new ArrayList();

        try {
            // Each asset is read in its own try block, so an IOException here only prints the
            // trace and moves on to the next file.
            InputStream input = asset.open("Message1");
            Reader reader = new InputStreamReader(input);
            TextCollection textCollection=gson.fromJson(reader, TextCollection.class);
            for (Category category : textCollection.getCategory()) {
                list.add(category);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            
        }
        try {
            InputStream input = asset.open("Romantic_Message_loveQuote");
            Reader reader = new InputStreamReader(input);
            TextCollection textCollection=gson.fromJson(reader, TextCollection.class);
            for (Category category : textCollection.getCategory()) {
                list.add(category);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        try {
            InputStream input = asset.open("FriendShip_Message");
            Reader reader = new InputStreamReader(input);
            TextCollection textCollection=gson.fromJson(reader, TextCollection.class);
            for (Category category : textCollection.getCategory()) {
                list.add(category);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();

        }




        // If every asset fails, the result is an empty collection rather than null.
        return new TextCollection(list);
    }

    /**
     * Maps a category id to the title shown in the toolbar; the ids tested are all different, so
     * at most one branch matches.
     */
    public static String getcategory(int id){
        String gettext = null;
        if(id==205) {
            gettext = "Flirt Messages";
        }

        if(id==200) {
            gettext ="Love Messages";
        }
        if(id==217) {
            gettext ="Romantic Messages";
        }
        if(id==211) {
            gettext ="Love-Sad Messages";
        }
        if(id==1599) {
            gettext ="Valentine Messages";
        }
        if(id==1001) {
            gettext ="Broken Heart Messages";
        }
        if(id==231) {
            gettext ="Cute Love Message";
        }
        if(id==212) {
            gettext ="Love Quotes";
        }
        if(id==215) {
            gettext ="Friendship Message";
        }
        return gettext;
    }

    /**
     * Uses the same id set as getcategory to give a short line per category; unknown ids yield
     * null.
     */
    public static String getcategoryLine(int id){
        String gettext = null;
        if(id==205) {
            gettext = "But you're so cute when you blush!";
        }

        if(id==200) {
            gettext ="Without you I am nothing.";
        }
        if(id==217) {
            gettext ="You are my Life!";
        }
        if(id==211) {
            gettext ="I want to see you happy!";
        }
        if(id==1599) {
            gettext ="Your love for me is my Life!";
        }
        if(id==1001) {
            gettext ="May be You do not deserve me!";
        }
        if(id==231) {
            gettext ="I love you so much ..";
        }
        if(id==212) {
            gettext ="Love is worth only a mother!";
        }
        if(id==215) {
            gettext ="You and Me , Best Friends.";
        }
        return gettext;
    }
}
