/*
 * Builds the list of extra-content groups and each group's entries from Android string-array
 * resources looked up by name. getGroups reads plus_groups_structure, turns each key into the name
 * of a details array and wraps that array as a PlusGroup. getGroupItems pairs a group's title and
 * content arrays into GroupContent items. Both resolve resource names with
 * Resources.getIdentifier.
 */
package app.course;

import android.content.res.Resources;
import android.util.Log;

import app.content.GroupContent;

import java.util.ArrayList;
import java.util.List;

import williem.babalola.linformatique.R;

public class PlusGroup {
    private String slug;
    private String description;
    private String title;

    public static List<PlusGroup> groups;

    /**
     * data must hold title, slug and description in slots 0, 1 and 2; the slug is lower-cased.
     */
    public PlusGroup(String[] data)
    {
        title = data[0];
        slug = data[1].toLowerCase();
        description = data[2];
    }

    public static List<PlusGroup> getGroups()
    {
        // The shared static list is replaced on every call rather than appended to.
        groups = new ArrayList<PlusGroup>();

        int garray = 0;
        String array = "";
        String[] structure = QuizApp.getAppContext().getResources().getStringArray(R.array.plus_groups_structure);

        for(String s : structure)
        {
            array = QuizApp.isPremium() ? "com.example.linformatique:array/plus_group_details_" + s :
                    "com.example.linformatique:array/plus_group_details_" + s;
            // A key with no matching array resolves to identifier 0, and getStringArray then
            // throws Resources.NotFoundException.
            garray = QuizApp.getAppContext().getResources().getIdentifier(array, null, null);
            String[] data = QuizApp.getAppContext().getResources().getStringArray(garray);
            groups.add(new PlusGroup(data));
        }

        return groups;
    }

    public static List<GroupContent> getGroupItems(String group)
    {
        Log.e("goup id", group);
        String titleSource = QuizApp.getAppContext().getPackageName() + ":array/plus_groups_data_title_" + group;
        String contentSource = QuizApp.getAppContext().getPackageName() + ":array/plus_groups_data_content_" + group;

        Resources res = QuizUtils.getAppResources();

        int titleId = res.getIdentifier(titleSource, null, null);
        int contentId = res.getIdentifier(contentSource, null, null);

        String[] itemsTitles = res.getStringArray(titleId);
        String[] itemsContents = res.getStringArray(contentId);

        List<GroupContent> contents = new ArrayList<GroupContent>();

        // Titles and contents are paired by index: 3 titles with 3 contents give 3 items, while 3
        // with 2 only logs the mismatch and returns an empty list.
        if(itemsTitles.length == itemsContents.length) {
            int count = 0;
            for (String s : itemsTitles) {
                GroupContent groupContent = new GroupContent();
                groupContent.setTitle(s);
                groupContent.setContent(itemsContents[count]);
                contents.add(groupContent);
                count++;
            }
        }
        else{
            Log.e("error", "Length mismatch");
        }

        return contents;
    }

    public String getSlug() {
        return slug;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
