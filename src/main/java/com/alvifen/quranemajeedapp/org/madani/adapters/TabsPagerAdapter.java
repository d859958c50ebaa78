/*
 * Feeds a ViewPager with one page per ayah of a single surah, in reverse order, so the first page
 * holds the last ayah. Each page is a PageFragment built from TextService.getAyah and the shared
 * QueryDTO, and each tab title pairs the Arabic surah name with the ayah number.
 */
package com.alvifen.quranemajeedapp.org.madani.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alvifen.quranemajeedapp.org.madani.activities.PageFragment;
import com.alvifen.quranemajeedapp.org.madani.data.QueryDTO;
import com.alvifen.quranemajeedapp.org.madani.data.TextService;
import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Copied from surahInfo at construction, so the page count stays fixed even if that object
     * changes later.
     */
    private final Integer ayahCount;
    private final String nameArabic;
    private final Integer surahNumber;
    private final QueryDTO queryDTO;
    private final Context context;
    private final TextService textService = new TextService();

    public TabsPagerAdapter(FragmentManager fm, Context context, SurahInfo surahInfo, Integer surahNumber, QueryDTO queryDTO) {
        super(fm);
        this.ayahCount = surahInfo.getAyahCount();
        this.nameArabic = surahInfo.getNameArabic();
        this.surahNumber = surahNumber;
        this.queryDTO = queryDTO;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is mapped to an ayah from the end: with ayahCount 7, position 0 loads ayah
        // 7 and position 6 loads ayah 1.
        return PageFragment.newInstance(textService.getAyah(context, surahNumber, ayahCount - position), queryDTO);
    }

    @Override
    public int getCount() {
        return ayahCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same reversal as getItem, e.g. position 0 of a 7-ayah surah is titled with the
        // name, three spaces and 7.
        return nameArabic + "   " + (ayahCount - position);
    }

}
