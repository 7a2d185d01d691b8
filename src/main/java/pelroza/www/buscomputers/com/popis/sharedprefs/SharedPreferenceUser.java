/*
 * Keeps a list of UserTokenDTO objects in the private preference file MainActivity.PREFS_NAME_USER
 * as one Gson JSON array under the key MainActivity.FAVORITES_USER. Reads parse that string back
 * into a new ArrayList. addFavorite and removeFavorite load the whole list, change it and write it
 * back through storeFavorites, so the stored string is replaced whole rather than patched. A
 * missing key reads as null rather than as an empty list.
 */
package pelroza.www.buscomputers.com.popis.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import pelroza.www.buscomputers.com.popis.MainActivity;
import pelroza.www.buscomputers.com.popis.UserTokenDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferenceUser {

    /**
     * Serializes the entire list and overwrites any earlier value; commit() writes synchronously
     * before returning, so a load right after sees the new list.
     */
    public void storeFavorites(Context context, List<UserTokenDTO> favorites) {
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(MainActivity.FAVORITES_USER, jsonFavorites);

        editor.commit();
    }

    public void clearFavorites(Context context, List<UserTokenDTO> favorites) {
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // clear() removes every key in this preference file, not only the favorites entry, and the
        // list argument plays no part in it.
        editor.clear();

        editor.commit();
    }

    public ArrayList<UserTokenDTO> loadFavorites(Context context) {
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_USER, Context.MODE_PRIVATE);
        List<UserTokenDTO> favorites;

        // With no stored key the method returns null, so callers must handle null as well as an
        // empty list.
        if (settings.contains(MainActivity.FAVORITES_USER)) {
            String jsonFavorites = settings.getString(MainActivity.FAVORITES_USER, null);
            Gson gson = new Gson();
            UserTokenDTO[] favoriteItems = gson.fromJson(jsonFavorites, UserTokenDTO[].class);

            // Arrays.asList gives a fixed-size view of the parsed array, so it is copied into an
            // ArrayList that add and remove can change and that the cast on return can hold.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        return (ArrayList<UserTokenDTO>) favorites;
    }

    public UserTokenDTO loadFavorite(Context context) {
        SharedPreferences settings = context.getSharedPreferences(MainActivity.PREFS_NAME_USER, Context.MODE_PRIVATE);
        List<UserTokenDTO> favorites;

        if (settings.contains(MainActivity.FAVORITES_USER)) {
            String jsonFavorites = settings.getString(MainActivity.FAVORITES_USER, null);
            Gson gson = new Gson();
            UserTokenDTO[] favoriteItems = gson.fromJson(jsonFavorites, UserTokenDTO[].class);

            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<>(favorites);
        } else
            return null;

        // the stored list may be empty after all entries were removed
        if (favorites.isEmpty())
            return null;

        // Only the first stored entry is returned; any later entries are ignored.
        return favorites.get(0);
    }

    public void addFavorite(Context context, UserTokenDTO favorite) {
        ArrayList<UserTokenDTO> favorites = loadFavorites(context);
        // Nothing is stored yet, so a new list is started and the first add creates the key.
        if (favorites == null)
            favorites = new ArrayList<>();
        favorites.add(favorite);
        storeFavorites(context, favorites);
    }

    public void removeFavorite(Context context, UserTokenDTO favorite, int position) {
        ArrayList<UserTokenDTO> favorites = loadFavorites(context);
        if (favorites != null) {
            // position indexes the stored list, and an index out of range throws
            // IndexOutOfBoundsException; favorite is not used.
            favorites.remove(position);
            storeFavorites(context, favorites);
        }
    }
}
