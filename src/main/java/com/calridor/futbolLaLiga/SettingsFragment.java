package com.calridor.futbolLaLiga;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {
  int division;
  Context context;
  public SettingsFragment() {
  }

  SettingsFragment(int division,
                   Context context) {
    this.division = division;
    this.context = context;
  }

  private boolean updateDateFormatSummary(Preference preference, Object newValue) {
    SwitchPreferenceCompat spc = (SwitchPreferenceCompat) preference;
    spc.setSummary(getString(spc.isChecked() ? R.string.usingDDMM : R.string.usingMMDD));
    return true;
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    setPreferencesFromResource(R.xml.settings, rootKey);
    Preference pc = null;
    TeamListFetcher subscriptionManager = new TeamListFetcher(context);
    String leagues = subscriptionManager.getSupportedLeagues();
    Preference preference;
    if (!leagues.contains("8")) {
      pc = (PreferenceCategory) findPreference("ucl_soccer_options");
      if (pc != null) {
        pc.setVisible(false);
      }
    }
    if (!leagues.contains("9")) {
      pc = (PreferenceCategory) findPreference("wcp_soccer_options");
      if (pc != null) {
        pc.setVisible(false);
      }
    }
    if (!leagues.contains("1")) {
      pc = (PreferenceCategory) findPreference("english_soccer_options");
      if (pc != null) {
        pc.setVisible(false);
      }
    }

    if (!leagues.contains("3")) {
      pc = (PreferenceCategory) findPreference("spanish_soccer_options");
      if (pc != null) {
        pc.setVisible(false);
      }
    }
    if (!leagues.contains("4")) {
      pc = (PreferenceCategory) findPreference("usa_soccer_options");
      if (pc != null) {
        pc.setVisible(false);
      }
    }
    if (!leagues.contains("2")) {
      pc = (PreferenceCategory) findPreference("mexican_soccer_options");
      if (pc != null) {
        pc.setVisible(false);
      }
    }
    else {
      if (MatchUtils.defaultLeagueId == 21) {
        preference = findPreference("useSplashMascot_1002");
        if (preference != null) {
          ((CheckBoxPreference) preference).setVisible(true);
        }
        preference = findPreference("useResultsMascot_1002");
        if (preference != null) {
          ((CheckBoxPreference) preference).setVisible(true);
        }
      }
    }

    preference = findPreference("dateFormatMMDD");
    if (preference != null) {
      SwitchPreferenceCompat dateFormatSP = (SwitchPreferenceCompat) preference;
      dateFormatSP.setSummary(getString(dateFormatSP.isChecked() ?
        R.string.usingMMDD : R.string.usingDDMM));
      dateFormatSP.setOnPreferenceChangeListener((p, o) -> updateDateFormatSummary(p, o));
    }
  }
}
