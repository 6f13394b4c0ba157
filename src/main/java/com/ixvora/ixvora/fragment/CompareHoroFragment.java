/*
 * Fills the horoscope tab of a member comparison from the member's parcelled MemberListData and
 * from my profile in UserProfileManager. onViewCreated sets up the language list and then calls
 * bindHoro, which writes every score ring, badge, sign and reading and finally refreshes the
 * language box through setLanguages. Picking another language runs onLanguageClick, then a
 * ProfileManager update, then reloadMember, then bindHoro again, with the progress bar shown for
 * the whole round trip. isCoupleShown is the only view state kept across recreation, and each
 * asynchronous callback checks binding because the view may be gone by the time it returns.
 */
package com.ixvora.ixvora.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_search_member.Horo;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.databinding.FragmentCompareHoroBinding;
import com.ixvora.ixvora.databinding.ItemHoroLanguageBinding;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.ProfileManager;
import com.ixvora.ixvora.manager.jsonPost.PostMemberWithId;
import com.ixvora.ixvora.manager.listener.UserProfileFetchListener;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Horoscope part of the compare sheet. It puts my signs next to the member's for the weekday of
 * birth, the zodiac sign and the Chinese zodiac, each with its score ring and reading, plus the
 * overall score. The readings can be switched to another language the member's horoscope comes
 * in: the choice is saved in my profile and the member is loaded again. Thai members also get the
 * "horo couple" reading, opened by the sheet's button through onHoroCoupleButtonClick.
 */
public class CompareHoroFragment extends Fragment {

    /**
     * Argument key for the parcelled member; reloadMember rewrites it so a recreated fragment
     * starts from the newest data.
     */
    private static final String KEY_MEMBER = "key_member";
    /**
     * Saved-state key for whether the couple reading was opened; the arguments never carry it.
     */
    private static final String KEY_COUPLE_SHOWN = "key_couple_shown";

    /**
     * Replaced by reloadMember after a language change; while null, bindHoro does nothing.
     */
    private MemberListData memberListData;
    /**
     * Set only by onHoroCoupleButtonClick and never cleared here, so once opened the couple
     * reading stays open after rotation or view recreation.
     */
    private boolean isCoupleShown = false;
    private FragmentCompareHoroBinding binding;
    /**
     * Language codes offered by the member's horoscope; LanguageAdapter reads this list directly,
     * so it is cleared and refilled in place rather than replaced.
     */
    private final List<String> languageList = new ArrayList<>();
    private LanguageAdapter languageAdapter;

    public static CompareHoroFragment newInstance(MemberListData memberListData) {
        CompareHoroFragment fragment = new CompareHoroFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_MEMBER, memberListData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read on every creation, including after the process was killed, since
        // newInstance stores the member there.
        if (getArguments() != null) {
            memberListData = getArguments().getParcelable(KEY_MEMBER);
        }
        // Only the couple flag comes from saved state; the member comes back through the
        // arguments.
        if (savedInstanceState != null) {
            isCoupleShown = savedInstanceState.getBoolean(KEY_COUPLE_SHOWN, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCompareHoroBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.progressBar.setVisibility(View.GONE);
        // The partner horoscope service has no link in this app's settings, so its banner stays
        // hidden.
        binding.duangliveBannerButton.setVisibility(View.GONE);

        // The adapter must exist before bindHoro runs, because setLanguages notifies it.
        languageAdapter = new LanguageAdapter();
        binding.recyclerLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerLanguage.setNestedScrollingEnabled(false);
        binding.recyclerLanguage.setAdapter(languageAdapter);
        binding.recyclerLanguage.setVisibility(View.GONE);
        // Tapping the language box toggles the list open or shut; choosing a language closes it
        // again in onLanguageClick.
        binding.boxHoroLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = binding.recyclerLanguage.getVisibility() == View.VISIBLE;
                binding.recyclerLanguage.setVisibility(open ? View.GONE : View.VISIBLE);
            }
        });

        // Couple visibility is applied after binding so a reading opened before recreation
        // reappears.
        bindHoro();
        setCoupleVisible(isCoupleShown);
    }

    private void bindHoro() {
        // bindHoro also runs when a reload finishes, and by then the view may have been destroyed.
        if (binding == null || memberListData == null) return;
        Horo horo = memberListData.getHoro();
        User user = UserProfileManager.getInstance().getProfileDao();

        // Each score arrives as a fraction and is turned into a whole percent; a missing horoscope
        // or score shows 0% and the lowest badge.
        int overall = horo == null ? 0 : toPercent(horo.getOverall());
        binding.textPercent.setText(overall + "%");
        binding.textDesc.setText(R.string.text_badge_horo);
        binding.scoreBadge.setImageResource(getBadge(overall));

        // With no cached profile my signs stay blank while the member's signs still show.
        Integer myDay = user == null ? null : user.getDayOfWeek();
        Integer myZodiac = user == null ? null : user.getZodiac();
        Integer myChinese = user == null ? null : user.getChineseZodiac();
        Integer memberDay = horo == null ? null : horo.getDayOfWeek();
        Integer memberZodiac = horo == null ? null : horo.getZodiac();
        Integer memberChinese = horo == null ? null : horo.getChineseZodiac();

        // Weekday of birth
        setSign(binding.ivMyDay, binding.tvMyDay, myDay, R.array.horoDayImg, R.array.horoDayName);
        setSign(binding.ivMemberDay, binding.tvMemberDay, memberDay, R.array.horoDayImg, R.array.horoDayName);
        int dayPercent = horo == null ? 0 : toPercent(horo.getDay());
        binding.circleProgressDay.setProgressWithAnimation(dayPercent);
        binding.circleProgressDayText.setText(dayPercent + "%");
        binding.ivBadgeDay.setImageResource(getBadge(dayPercent));
        binding.tvHoroDayDescription.setText(horo == null ? "" : textOrEmpty(horo.getDayDescription()));

        // Zodiac sign
        setSign(binding.myYear, binding.myYearText, myZodiac, R.array.horoZodiacImg, R.array.horoZodiacName);
        setSign(binding.memberYear, binding.memberYearText, memberZodiac, R.array.horoZodiacImg, R.array.horoZodiacName);
        int yearPercent = horo == null ? 0 : toPercent(horo.getYear());
        binding.circleProgressYear.setProgressWithAnimation(yearPercent);
        binding.circleProgressYearText.setText(yearPercent + "%");
        binding.ivBadgeYear.setImageResource(getBadge(yearPercent));
        binding.yearDesc.setText(horo == null ? "" : textOrEmpty(horo.getYearDescription()));

        // Chinese zodiac
        setSign(binding.myCh, binding.myChText, myChinese, R.array.horoChineseImg, R.array.horoChineseName);
        setSign(binding.memberCh, binding.memberChText, memberChinese, R.array.horoChineseImg, R.array.horoChineseName);
        int chPercent = horo == null ? 0 : toPercent(horo.getChinese());
        binding.circleProgressCh.setProgressWithAnimation(chPercent);
        binding.circleProgressChText.setText(chPercent + "%");
        binding.ivBadgeCh.setImageResource(getBadge(chPercent));
        binding.chDesc.setText(horo == null ? "" : textOrEmpty(horo.getChineseDescription()));

        // Horo couple: both zodiac signs and the couple reading
        setSign(binding.horoUserImageView, binding.horoUserTextView, myZodiac, R.array.horoZodiacImg, R.array.horoZodiacName);
        setSign(binding.horoMemberImageView, binding.horoMemberTextView, memberZodiac, R.array.horoZodiacImg, R.array.horoZodiacName);
        // The couple pictures carry no name, hence the null text view.
        setSign(binding.horoCoupleUserImageView, null, myZodiac, R.array.horoZodiacImg, R.array.horoZodiacName);
        setSign(binding.horoCoupleMemberImageView, null, memberZodiac, R.array.horoZodiacImg, R.array.horoZodiacName);
        binding.horoCoupleTextView.setText(horo == null ? "" : textOrEmpty(horo.getCoupleDescription()));

        setLanguages(horo);
    }

    /**
     * The language box is offered only when the readings exist in more than one language. The
     * current one is my saved horoscope language, shown in its own language ("ไทย", "English").
     */
    private void setLanguages(Horo horo) {
        languageList.clear();
        if (horo != null && horo.getLanguages() != null) {
            languageList.addAll(horo.getLanguages());
        }
        // The adapter is notified before the box visibility changes, so a list that is already
        // open shows the new codes.
        languageAdapter.notifyDataSetChanged();
        // Two or more codes show the box; a single code or none hides it, since there would be
        // nothing to switch to.
        binding.boxLanguage.setVisibility(languageList.size() > 1 ? View.VISIBLE : View.GONE);
        // The label follows the saved preference, not the member's list, so it changes only after
        // onSuccess has stored the new choice.
        binding.tvHoroLang.setText(getLanguageName(MyPreferencesManager.getInstance().getHoroLanguage()));
    }

    private void onLanguageClick(final String language) {
        if (binding != null) binding.recyclerLanguage.setVisibility(View.GONE);
        // Choosing the language already saved just closes the list; the check ignores case, so EN
        // and en count as the same.
        if (language.equalsIgnoreCase(MyPreferencesManager.getInstance().getHoroLanguage())) {
            return;
        }
        if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
        Map<String, Object> inputMap = new ArrayMap<>();
        // Profile field sent to the server; the local preference changes only once the server
        // accepts the update.
        inputMap.put("horo_language", language);
        new ProfileManager().updateUserProfile(inputMap, new UserProfileFetchListener() {
            @Override
            public void onSuccess() {
                // Saved before the reload so the rebound label names the new language.
                MyPreferencesManager.getInstance().setHoroLanguage(language);
                reloadMember();
            }

            @Override
            public void onUpdateLogin() {
                // After a login refresh the whole choice runs again, including the same-language
                // check against the still unchanged preference.
                onLanguageClick(language);
            }

            @Override
            public void onFailed(String message) {
                // On failure only the spinner goes away; the preference and the readings stay as
                // they were.
                if (binding != null) binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the member again so the readings come in the newly chosen language.
     */
    private void reloadMember() {
        // memberListData is not null here: with no member bindHoro returns early, the language
        // list stays empty and no row can be tapped.
        HttpManager.getInstance().getService().getMemberDetail(new PostMemberWithId(memberListData.getId()))
                .enqueue(new MyCallBack<GetDataItem<MemberListData>>() {
                    @Override
                    public void onSuccess(GetDataItem<MemberListData> body) {
                        // An empty body keeps the old member but still rebinds below, so the
                        // spinner is cleared in every success case.
                        if (body != null && body.getData() != null) {
                            memberListData = body.getData();
                            if (getArguments() != null) {
                                // Writing back to the arguments lets a recreated fragment show the
                                // reloaded member instead of the one it was first given.
                                getArguments().putParcelable(KEY_MEMBER, memberListData);
                            }
                        }
                        if (binding != null) {
                            binding.progressBar.setVisibility(View.GONE);
                            bindHoro();
                        }
                    }

                    @Override
                    public void onUpdateLogin() {
                        // Retries only the fetch after the login refresh; the profile change was
                        // already saved.
                        reloadMember();
                    }

                    @Override
                    public void onResponseUnSuccess(String message) {
                        if (binding != null) binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (binding != null) binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Called when the "horo couple" button of the sheet is tapped: shows the couple reading and
     * scrolls to it.
     */
    public void onHoroCoupleButtonClick() {
        // The flag is set first so the choice also takes effect when the view does not exist yet;
        // onViewCreated applies it.
        isCoupleShown = true;
        setCoupleVisible(true);
        if (binding != null) {
            // Posting waits until the newly visible layout has been laid out, so getTop gives its
            // position after it stops being gone.
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // The view may be destroyed before the posted step runs.
                    if (binding != null) {
                        binding.scrollView.smoothScrollTo(0, binding.horoCoupleLayout.getTop());
                    }
                }
            });
        }
    }

    private void setCoupleVisible(boolean visible) {
        if (binding == null) return;
        binding.horoCoupleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.horoCoupleTextViewGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets a sign's picture and name from the parallel image and name arrays. An index missing or
     * out of range leaves the picture empty and the name blank.
     */
    private void setSign(ImageView imageView, @Nullable TextView textView, Integer index, int imageArrayRes, int nameArrayRes) {
        // The TypedArray is recycled at the end once the resource id has been read.
        TypedArray images = getResources().obtainTypedArray(imageArrayRes);
        String[] names = getResources().getStringArray(nameArrayRes);
        // Both arrays are bounds-checked because they are parallel and could differ in length; a
        // null sign or an index of -1 clears picture and name.
        if (index != null && index >= 0 && index < images.length() && index < names.length) {
            imageView.setImageResource(images.getResourceId(index, 0));
            if (textView != null) textView.setText(names[index]);
        } else {
            imageView.setImageDrawable(null);
            if (textView != null) textView.setText("");
        }
        images.recycle();
    }

    private static int toPercent(Double score) {
        // Example: 0.83 becomes about 83.0 and rounds to 83; null gives 0.
        return score == null ? 0 : (int) Math.round(score * 100D);
    }

    private static String textOrEmpty(String text) {
        return text == null ? "" : text;
    }

    private static String getLanguageName(String code) {
        // The language's name is written in that same language, so fr gives français, and the
        // first letter is then capitalised under that locale's rules to Français.
        Locale locale = new Locale(code);
        String name = locale.getDisplayLanguage(locale);
        // An empty display name falls back to the raw code.
        if (name.isEmpty()) return code;
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /**
     * Same bands as the sheet's badge: up to 20, 40, 60, 80, above 80.
     */
    private static int getBadge(int percent) {
        // Upper bounds are inclusive: 20 gets the _20 badge, 21 the _40 badge, and 81 and above
        // the _100 badge.
        if (percent <= 20) return R.drawable.bg_circle_score_badge_20;
        if (percent <= 40) return R.drawable.bg_circle_score_badge_40;
        if (percent <= 60) return R.drawable.bg_circle_score_badge_60;
        if (percent <= 80) return R.drawable.bg_circle_score_badge_80;
        return R.drawable.bg_circle_score_badge_100;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the couple flag needs saving; everything else is rebuilt from the arguments.
        outState.putBoolean(KEY_COUPLE_SHOWN, isCoupleShown);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so late network callbacks and posted scrolls find null and leave the destroyed
        // view alone.
        binding = null;
    }

    private static class LanguageHolder extends RecyclerView.ViewHolder {
        final ItemHoroLanguageBinding itemBinding;

        LanguageHolder(@NonNull ItemHoroLanguageBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Non-static so it can read languageList and call this fragment's onLanguageClick.
     */
    private class LanguageAdapter extends RecyclerView.Adapter<LanguageHolder> {
        @NonNull
        @Override
        public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LanguageHolder(ItemHoroLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
            final String language = languageList.get(position);
            // The row shows the language's name, while the click passes the raw code on.
            holder.itemBinding.tvText.setText(getLanguageName(language));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLanguageClick(language);
                }
            });
        }

        @Override
        public int getItemCount() {
            return languageList.size();
        }
    }
}
