/*
 * Chooses a splash-screen image for the user's team and schedules exact, device-waking broadcast
 * alarms. getSplashLogo reads the team code stored under defaultLeagueId through getMyTeam,
 * matches it without regard to case against fixed codes, and returns a drawable resource id or -1.
 * scheduleExactAlarm checks the exact-alarm permission on newer Android, optionally prompts the
 * user, then registers a PendingIntent broadcast at a wall-clock time measured from the current
 * moment. The two methods share only the defaultLeagueId field, which the first one reads; they
 * need no calling order.
 */
package com.calridor.futbolLaLiga;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

/**
 * Only static members are shown, so nothing here needs an instance or holds per-instance state.
 */
public class MatchUtils
{
    /**
     * getSplashLogo passes this league id to getMyTeam, so changing it changes which stored team
     * chooses the splash image; it is public and not final, so any class can reassign it at
     * runtime.
     */
    public static int defaultLeagueId = 31;

    /**
     * Returns a drawable resource id for the stored team, with large choosing between the logo and
     * non-logo variant. Only the first group of codes has both variants. For any other code,
     * large=true gives that team's logo or the app's default logo, and large=false gives -1.
     * Examples: "CHV" with large=false gives chivas_splash; "arse" with large=false gives -1 and
     * with large=true gives arsenal_splash_logo; an unknown "xyz" with large=true gives
     * app_splash_logo.
     */
    public static int getSplashLogo( Context context, boolean large ) {
        // -1 is the result that survives when no branch assigns it, so a caller asking for the
        // small variant must check for -1 before using it as a drawable.
        int logo = -1;

        // The code is compared with equalsIgnoreCase and no null check, so team must be non-null;
        // a null value throws NullPointerException at the first comparison.
        String team = getMyTeam(context, defaultLeagueId);

        // Codes in this first group have both a large and a small image, and the ternary chooses
        // between them. Each match is a whole, case-insensitive equality, so "ca" matches "CA" but
        // not "caz". Because every code here is distinct, the order of the tests does not change
        // the result.
        if( team.equalsIgnoreCase("ca") ) {
            logo = large ? R.drawable.america_splash_logo : R.drawable.america_splash;
        } else if( team.equalsIgnoreCase("atls") ) {
            logo = large ? R.drawable.atlas_splash_logo : R.drawable.atlas_splash;
        } else if( team.equalsIgnoreCase("asl") ) {
            logo = large ? R.drawable.sanluis_splash_logo : R.drawable.sanluis_splash;
        } else if( team.equalsIgnoreCase("caz") ) {
            logo = large ? R.drawable.cruzazul_splash_logo : R.drawable.cruzazul_splash;
        } else if( team.equalsIgnoreCase("chv") ) {
            logo = large ? R.drawable.chivas_splash_logo : R.drawable.chivas_splash;
        } else if( team.equalsIgnoreCase("juarez") ) {
            logo = large ? R.drawable.juarez_splash_logo : R.drawable.juarez_splash;
        } else if( team.equalsIgnoreCase("leon") ) {
            logo = large ? R.drawable.leon_splash_logo : R.drawable.leon_splash;
        } else if( team.equalsIgnoreCase("maza") ) {
            logo = large ? R.drawable.mazatlan_splash_logo : R.drawable.mazatlan_splash;
        } else if( team.equalsIgnoreCase("mont") ) {
            logo = large ? R.drawable.monterrey_splash_logo : R.drawable.monterrey_splash;
        } else if( team.equalsIgnoreCase("nec") ) {
            logo = large ? R.drawable.necaxa_splash_logo : R.drawable.necaxa_splash;
        } else if( team.equalsIgnoreCase("pac") ) {
            logo = large ? R.drawable.pachuca_splash_logo : R.drawable.pachuca_splash;
        } else if( team.equalsIgnoreCase("pue") ) {
            logo = large ? R.drawable.puebla_splash_logo : R.drawable.puebla_splash;
        } else if( team.equalsIgnoreCase("pum") ) {
            logo = large ? R.drawable.pumas_splash_logo : R.drawable.pumas_splash;
        } else if( team.equalsIgnoreCase("pumt") ) {
            logo = large ? R.drawable.pumas_splash_logo : R.drawable.pumas_splash;
        } else if( team.equalsIgnoreCase("qro") ) {
            logo = large ? R.drawable.queretaro_splash_logo : R.drawable.queretaro_splash;
        } else if( team.equalsIgnoreCase("san") ) {
            logo = large ? R.drawable.santos_splash_logo : R.drawable.santos_splash;
        } else if( team.equalsIgnoreCase("tig") ) {
            logo = large ? R.drawable.tigres_splash_logo : R.drawable.tigres_splash;
        } else if( team.equalsIgnoreCase("tol") ) {
            logo = large ? R.drawable.toluca_splash_logo : R.drawable.toluca_splash;
        } else if( team.equalsIgnoreCase("tiju") ) {
            logo = large ? R.drawable.tijuana_splash_logo : R.drawable.tijuana_splash;
        } else {
            // With large false the nested chain is skipped entirely, so even known codes such as
            // "barza" give -1 rather than a fallback image.
            if( large ) {
                // This long chain spans several leagues. Codes like "black" and "blackp" do not
                // collide, because the comparison is a whole-string equality and not a prefix
                // test.
                if( team.equalsIgnoreCase("alac") ) {
                    logo = R.drawable.alacranes_splash_logo;
                } else if( team.equalsIgnoreCase("amor") ) {
                    logo = R.drawable.atlmorelia_splash_logo;
                } else if( team.equalsIgnoreCase("atl") ) {
                    logo = R.drawable.atlante_splash_logo;
                } else if( team.equalsIgnoreCase("canc") ) {
                    logo = R.drawable.cancun_splash_logo;
                } else if( team.equalsIgnoreCase("cela") ) {
                    logo = R.drawable.celaya_splash_logo;
                } else if( team.equalsIgnoreCase("cima") ) {
                    logo = R.drawable.cimarrones_splash_logo;
                } else if( team.equalsIgnoreCase("corr") ) {
                    logo = R.drawable.correcaminos_splash_logo;
                } else if( team.equalsIgnoreCase("dora") ) {
                    logo = R.drawable.dorados_splash_logo;
                } else if( team.equalsIgnoreCase("lneg") ) {
                    logo = R.drawable.leonesnegros_splash_logo;
                } else if( team.equalsIgnoreCase("mine") ) {
                    logo = R.drawable.mineros_splash_logo;
                } else if( team.equalsIgnoreCase("oax") ) {
                    logo = R.drawable.alebrijes_splash_logo;
                } else if( team.equalsIgnoreCase("paz") ) {
                    logo = R.drawable.lapaz_splash_logo;
                } else if( team.equalsIgnoreCase("raya2") ) {
                    logo = R.drawable.raya2_splash_logo;
                } else if( team.equalsIgnoreCase("tapa") ) {
                    logo = R.drawable.tapatio_splash_logo;
                } else if( team.equalsIgnoreCase("tepa") ) {
                    logo = R.drawable.tepatitlan_splash_logo;
                } else if( team.equalsIgnoreCase("tlax") ) {
                    logo = R.drawable.tlaxcala_splash_logo;
                } else if( team.equalsIgnoreCase("vena") ) {
                    logo = R.drawable.venados_splash_logo;
                } else if( team.equalsIgnoreCase("arse") ) {
                    logo = R.drawable.arsenal_splash_logo;
                } else if( team.equalsIgnoreCase("aston") ) {
                    logo = R.drawable.aston_villa_splash_logo;
                } else if( team.equalsIgnoreCase("brigh") ) {
                    logo = R.drawable.brighton_splash_logo;
                } else if( team.equalsIgnoreCase("chel") ) {
                    logo = R.drawable.chelsea_splash_logo;
                } else if( team.equalsIgnoreCase("crys") ) {
                    logo = R.drawable.crystal_palace_splash_logo;
                } else if( team.equalsIgnoreCase("ever") ) {
                    logo = R.drawable.everton_splash_logo;
                } else if( team.equalsIgnoreCase("fulh") ) {
                    logo = R.drawable.fulham_splash_logo;
                } else if( team.equalsIgnoreCase("leed") ) {
                    logo = R.drawable.leeds_united_splash_logo;
                } else if( team.equalsIgnoreCase("leice") ) {
                    logo = R.drawable.leicester_city_splash_logo;
                } else if( team.equalsIgnoreCase("live") ) {
                    logo = R.drawable.liverpool_splash_logo;
                } else if( team.equalsIgnoreCase("manu") ) {
                    logo = R.drawable.manchester_united_splash_logo;
                } else if( team.equalsIgnoreCase("mcity") ) {
                    logo = R.drawable.manchester_city_splash_logo;
                } else if( team.equalsIgnoreCase("newc") ) {
                    logo = R.drawable.newcastle_splash_logo;
                } else if( team.equalsIgnoreCase("sheffu") ) {
                    logo = R.drawable.sheffield_united_splash_logo;
                } else if( team.equalsIgnoreCase("south") ) {
                    logo = R.drawable.southampton_splash_logo;
                } else if( team.equalsIgnoreCase("totte") ) {
                    logo = R.drawable.tottenham_splash_logo;
                } else if( team.equalsIgnoreCase("wbrom") ) {
                    logo = R.drawable.west_bromwich_splash_logo;
                } else if( team.equalsIgnoreCase("wham") ) {
                    logo = R.drawable.west_ham_splash_logo;
                } else if( team.equalsIgnoreCase("wolve") ) {
                    logo = R.drawable.wolverhampton_splash_logo;
                } else if( team.equalsIgnoreCase("birm") ) {
                    logo = R.drawable.birmingham_splash_logo;
                } else if( team.equalsIgnoreCase("black") ) {
                    logo = R.drawable.blackburn_splash_logo;
                } else if( team.equalsIgnoreCase("blackp") ) {
                    logo = R.drawable.blackpool_splash_logo;
                } else if( team.equalsIgnoreCase("bourn") ) {
                    logo = R.drawable.bournemouth_splash_logo;
                } else if( team.equalsIgnoreCase("brent") ) {
                    logo = R.drawable.brentford_splash_logo;
                } else if( team.equalsIgnoreCase("brist") ) {
                    logo = R.drawable.bristol_splash_logo;
                } else if( team.equalsIgnoreCase("burn") ) {
                    logo = R.drawable.burnley_splash_logo;
                } else if( team.equalsIgnoreCase("cardi") ) {
                    logo = R.drawable.cardiff_splash_logo;
                } else if( team.equalsIgnoreCase("coven") ) {
                    logo = R.drawable.coventry_splash_logo;
                } else if( team.equalsIgnoreCase("hudd") ) {
                    logo = R.drawable.huddersfield_splash_logo;
                } else if( team.equalsIgnoreCase("hull") ) {
                    logo = R.drawable.hullcity_splash_logo;
                } else if( team.equalsIgnoreCase("luton") ) {
                    logo = R.drawable.luton_splash_logo;
                } else if( team.equalsIgnoreCase("midd") ) {
                    logo = R.drawable.middlesbrough_splash_logo;
                } else if( team.equalsIgnoreCase("mill") ) {
                    logo = R.drawable.millwall_splash_logo;
                } else if( team.equalsIgnoreCase("norw") ) {
                    logo = R.drawable.norwich_splash_logo;
                } else if( team.equalsIgnoreCase("nott") ) {
                    logo = R.drawable.nottingham_splash_logo;
                } else if( team.equalsIgnoreCase("pres") ) {
                    logo = R.drawable.preston_splash_logo;
                } else if( team.equalsIgnoreCase("queen") ) {
                    logo = R.drawable.queens_splash_logo;
                } else if( team.equalsIgnoreCase("read") ) {
                    logo = R.drawable.reading_splash_logo;
                } else if( team.equalsIgnoreCase("roth") ) {
                    logo = R.drawable.rotherham_splash_logo;
                } else if( team.equalsIgnoreCase("sheffw") ) {
                    logo = R.drawable.sheffield_wednesday_splash_logo;
                } else if( team.equalsIgnoreCase("stoke") ) {
                    logo = R.drawable.stoke_city_splash_logo;
                } else if( team.equalsIgnoreCase("sunder") ) {
                    logo = R.drawable.sunderland_splash_logo;
                } else if( team.equalsIgnoreCase("swan") ) {
                    logo = R.drawable.swansea_splash_logo;
                } else if( team.equalsIgnoreCase("watf") ) {
                    logo = R.drawable.watford_splash_logo;
                } else if( team.equalsIgnoreCase("wiga") ) {
                    logo = R.drawable.wigan_splash_logo;
                } else if( team.equalsIgnoreCase("wycom") ) {
                    logo = R.drawable.wycombe_splash_logo;
                } else if( team.equalsIgnoreCase("alme") ) {
                    logo = R.drawable.almeria_splash_logo;
                } else if( team.equalsIgnoreCase("bilb") ) {
                    logo = R.drawable.bilbao_splash_logo;
                } else if( team.equalsIgnoreCase("amadr") ) {
                    logo = R.drawable.amadrid_splash_logo;
                } else if( team.equalsIgnoreCase("barza") ) {
                    logo = R.drawable.barza_splash_logo;
                } else if( team.equalsIgnoreCase("cadi") ) {
                    logo = R.drawable.cadiz_splash_logo;
                } else if( team.equalsIgnoreCase("celta") ) {
                    logo = R.drawable.celta_splash_logo;
                } else if( team.equalsIgnoreCase("espan") ) {
                    logo = R.drawable.espanyol_splash_logo;
                } else if( team.equalsIgnoreCase("geta") ) {
                    logo = R.drawable.getafe_splash_logo;
                } else if( team.equalsIgnoreCase("giro") ) {
                    logo = R.drawable.girona_splash_logo;
                } else if( team.equalsIgnoreCase("grana") ) {
                    logo = R.drawable.granada_splash_logo;
                } else if( team.equalsIgnoreCase("levan") ) {
                    logo = R.drawable.levante_splash_logo;
                } else if( team.equalsIgnoreCase("mallo") ) {
                    logo = R.drawable.mallorca_splash_logo;
                } else if( team.equalsIgnoreCase("osasu") ) {
                    logo = R.drawable.osasuna_splash_logo;
                } else if( team.equalsIgnoreCase("beti") ) {
                    logo = R.drawable.rbetis_splash_logo;
                } else if( team.equalsIgnoreCase("rayo") ) {
                    logo = R.drawable.rvallecano_splash_logo;
                } else if( team.equalsIgnoreCase("rmadr") ) {
                    logo = R.drawable.rmadrid_splash_logo;
                } else if( team.equalsIgnoreCase("rsoc") ) {
                    logo = R.drawable.rsociedad_splash_logo;
                } else if( team.equalsIgnoreCase("rsocb") ) {
                    logo = R.drawable.rsociedad_splash_logo;
                } else if( team.equalsIgnoreCase("sevi") ) {
                    logo = R.drawable.sevilla_splash_logo;
                } else if( team.equalsIgnoreCase("valen") ) {
                    logo = R.drawable.valencia_splash_logo;
                } else if( team.equalsIgnoreCase("valla") ) {
                    logo = R.drawable.rvalladolid_splash_logo;
                } else if( team.equalsIgnoreCase("villa") ) {
                    logo = R.drawable.villarreal_splash_logo;
                } else if( team.equalsIgnoreCase("villab") ) {
                    logo = R.drawable.villarreal_splash_logo;
                } else if( team.equalsIgnoreCase("alav") ) {
                    logo = R.drawable.alaves_splash_logo;
                } else if( team.equalsIgnoreCase("alba") ) {
                    logo = R.drawable.albacete_splash_logo;
                } else if( team.equalsIgnoreCase("ando") ) {
                    logo = R.drawable.andorra_splash_logo;
                } else if( team.equalsIgnoreCase("burgo") ) {
                    logo = R.drawable.burgos_splash_logo;
                } else if( team.equalsIgnoreCase("carta") ) {
                    logo = R.drawable.cartagena_splash_logo;
                } else if( team.equalsIgnoreCase("caste") ) {
                    logo = R.drawable.castellon_splash_logo;
                } else if( team.equalsIgnoreCase("eibar") ) {
                    logo = R.drawable.eibar_splash_logo;
                } else if( team.equalsIgnoreCase("elch") ) {
                    logo = R.drawable.elche_splash_logo;
                } else if( team.equalsIgnoreCase("hues") ) {
                    logo = R.drawable.huesca_splash_logo;
                } else if( team.equalsIgnoreCase("ibiza") ) {
                    logo = R.drawable.udibiza_splash_logo;
                } else if( team.equalsIgnoreCase("legan") ) {
                    logo = R.drawable.leganes_splash_logo;
                } else if( team.equalsIgnoreCase("lugo") ) {
                    logo = R.drawable.lugo_splash_logo;
                } else if( team.equalsIgnoreCase("mala") ) {
                    logo = R.drawable.malaga_splash_logo;
                } else if( team.equalsIgnoreCase("mira") ) {
                    logo = R.drawable.mirandes_splash_logo;
                } else if( team.equalsIgnoreCase("palm") ) {
                    logo = R.drawable.palmas_splash_logo;
                } else if( team.equalsIgnoreCase("ponfe") ) {
                    logo = R.drawable.ponferradina_splash_logo;
                } else if( team.equalsIgnoreCase("racin") ) {
                    logo = R.drawable.racing_santander_splash_logo;
                } else if( team.equalsIgnoreCase("ovied") ) {
                    logo = R.drawable.roviedo_splash_logo;
                } else if( team.equalsIgnoreCase("gijon") ) {
                    logo = R.drawable.rsgijon_splash_logo;
                } else if( team.equalsIgnoreCase("saba") ) {
                    logo = R.drawable.sabadell_splash_logo;
                } else if( team.equalsIgnoreCase("tene") ) {
                    logo = R.drawable.tenerife_splash_logo;
                } else if( team.equalsIgnoreCase("udlogro") ) {
                    logo = R.drawable.udlogrones_splash_logo;
                } else if( team.equalsIgnoreCase("zara") ) {
                    logo = R.drawable.rzaragoza_splash_logo;
                } else if( team.equalsIgnoreCase("atla") ) {
                    logo = R.drawable.atlanta_splash_logo;
                } else if( team.equalsIgnoreCase("aust") ) {
                    logo = R.drawable.austin_splash_logo;
                } else if( team.equalsIgnoreCase("chic") ) {
                    logo = R.drawable.chicago_splash_logo;
                } else if( team.equalsIgnoreCase("cinci") ) {
                    logo = R.drawable.cincinnati_splash_logo;
                } else if( team.equalsIgnoreCase("colo") ) {
                    logo = R.drawable.colorado_splash_logo;
                } else if( team.equalsIgnoreCase("colu") ) {
                    logo = R.drawable.columbus_splash_logo;
                } else if( team.equalsIgnoreCase("dall") ) {
                    logo = R.drawable.dallas_splash_logo;
                } else if( team.equalsIgnoreCase("dc") ) {
                    logo = R.drawable.dc_united_splash_logo;
                } else if( team.equalsIgnoreCase("gala") ) {
                    logo = R.drawable.galaxy_splash_logo;
                } else if( team.equalsIgnoreCase("hous") ) {
                    logo = R.drawable.houston_splash_logo;
                } else if( team.equalsIgnoreCase("sjose") ) {
                    logo = R.drawable.sanjose_splash_logo;
                } else if( team.equalsIgnoreCase("kans") ) {
                    logo = R.drawable.kansas_splash_logo;
                } else if( team.equalsIgnoreCase("lafc") ) {
                    logo = R.drawable.lafc_splash_logo;
                } else if( team.equalsIgnoreCase("miami") ) {
                    logo = R.drawable.miami_splash_logo;
                } else if( team.equalsIgnoreCase("minne") ) {
                    logo = R.drawable.minnesota_splash_logo;
                } else if( team.equalsIgnoreCase("montrl") ) {
                    logo = R.drawable.montreal_splash_logo;
                } else if( team.equalsIgnoreCase("nash") ) {
                    logo = R.drawable.nashville_splash_logo;
                } else if( team.equalsIgnoreCase("newe") ) {
                    logo = R.drawable.newengland_splash_logo;
                } else if( team.equalsIgnoreCase("ny") ) {
                    logo = R.drawable.newyork_splash_logo;
                } else if( team.equalsIgnoreCase("orla") ) {
                    logo = R.drawable.orlando_splash_logo;
                } else if( team.equalsIgnoreCase("phil") ) {
                    logo = R.drawable.philadelphia_splash_logo;
                } else if( team.equalsIgnoreCase("port") ) {
                    logo = R.drawable.portland_splash_logo;
                } else if( team.equalsIgnoreCase("redb") ) {
                    logo = R.drawable.redbull_splash_logo;
                } else if( team.equalsIgnoreCase("salt") ) {
                    logo = R.drawable.realsalt_splash_logo;
                } else if( team.equalsIgnoreCase("seat") ) {
                    logo = R.drawable.seattle_splash_logo;
                } else if( team.equalsIgnoreCase("toro") ) {
                    logo = R.drawable.toronto_splash_logo;
                } else if( team.equalsIgnoreCase("vanc") ) {
                    logo = R.drawable.vancouver_splash_logo;
                } else {
                    logo = R.drawable.app_splash_logo;
                }
            }
        }

        // There is a single exit, so the value is either a matched resource id, the default large
        // logo, or -1 for an unmatched small request.
        return logo;
    }

    /**
     * Schedules an exact RTC_WAKEUP broadcast carrying intent, millisFromNow after the current
     * wall-clock time. It returns true only when the alarm was registered without an exception.
     * userAction controls user-facing feedback: when true, a permission dialog or an error toast
     * may appear; when false, failures are silent apart from the log. Example:
     * millisFromNow=900000 targets System.currentTimeMillis() plus 15 minutes. A zero or negative
     * value gives a time already past, which AlarmManager fires straight away.
     */
    public static boolean scheduleExactAlarm(Context context, Intent intent,
                                             long millisFromNow, int requestCode, boolean userAction) {
        // Stays false on every path that does not reach an alarm call, including a missing
        // permission and any exception.
        boolean ok = false;

        try {
            // Fetched inside the try, so a failure here or in any later step ends in the catch
            // block and returns false.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Android 12 (API 31, VERSION_CODES.S) and later require the exact-alarm permission,
            // which the user may withhold, so it is checked before any attempt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // canScheduleExactAlarms exists only from API 31, which is why it sits inside this
                // version branch.
                ok = alarmManager.canScheduleExactAlarms();

                // The dialog is shown only for user-started calls, so background scheduling never
                // pops up UI. The method still returns false, and no alarm is set until a later
                // call succeeds after the user grants access.
                if (userAction && !ok) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Showing an AlertDialog needs a context that can host a window, such as an
                    // Activity. If show() fails, the catch block turns the failure into a false
                    // result.
                    builder.setMessage(context.getResources().getString(R.string.alarmPermissionNeeded))
                            .setNeutralButton("OK", (dialog, id) -> openAlarmSettings(context, dialog, id));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else {
                // Before API 31 exact alarms need no runtime grant, so scheduling goes ahead
                // unconditionally.
                ok = true;
            }

            // All alarm registration is gated on ok, so a denied permission on API 31+ skips it
            // and falls through to return false.
            if (ok) {
                // API 23 and above get FLAG_IMMUTABLE and setExactAndAllowWhileIdle, which lets
                // the alarm fire during Doze idle. Older releases lack both and use plain
                // setExact.
                if (Build.VERSION.SDK_INT > 22) {
                    // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same
                    // requestCode and an equal intent before creating a new one. Calling again
                    // with the same pair therefore replaces the earlier alarm's PendingIntent,
                    // while different request codes keep alarms apart. FLAG_IMMUTABLE stops
                    // receivers from changing the intent and is mandatory for PendingIntents
                    // created on API 31+.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                    // RTC_WAKEUP uses wall-clock time and wakes the device, so a change of the
                    // device clock moves when the alarm fires.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + millisFromNow, pendingIntent);
                } else {
                    // This path runs only on API 22 and below, where FLAG_IMMUTABLE is not
                    // available, so only the cancel flag is passed.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    // setExact fires at the requested time on these older releases, which have no
                    // Doze mode to defer it.
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + millisFromNow, pendingIntent);
                }
            }
        } catch (Exception e) {
            // Any failure reports false, even if the permission check passed. A SecurityException
            // from the alarm call, for example after the permission is revoked, ends here too.
            ok = false;
            // As with the dialog, the toast appears only for user-started calls, so background
            // failures show nothing on screen.
            if (userAction) {
                Toast.makeText(context, context.getResources().getString(R.string.problemOccurred),
                        Toast.LENGTH_LONG).show();
            }
            // Failures are always logged under this fixed tag, whatever the value of userAction,
            // so silent background failures can still be traced.
            Log.e("Helper.setAlarmExact", e.toString());
        }

        // True means the alarm call completed. False covers a missing permission, a skipped
        // schedule and any caught exception, and the caller cannot tell these apart from the
        // return value.
        return ok;
    }
}
