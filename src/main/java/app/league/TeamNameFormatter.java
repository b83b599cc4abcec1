/*
 * Turns Spanish team names and match-stage labels into display text for the app's language.
 * translateText maps a fixed set of Spanish country names to English when the language is "en";
 * for any other language it only turns "TBD" into "Por Definir". formatStageName reads the
 * language from MatchUtils and, for English, replaces known stage phrases with string resources.
 * Labels holding "(" can also get the "Jornada " abbreviation, and their first date range is
 * reordered to day/month when the device setting is not month/day. Both methods are static and
 * keep no state.
 */
package app.league;

import android.content.Context;
import android.content.res.Resources;

import com.calridor.futbolLaLiga.MatchUtils;
import com.calridor.futbolLaLiga.R;

import java.util.regex.Pattern;

public class TeamNameFormatter {

    /**
     * For "en", only exact, case-sensitive matches of the case labels are translated; anything
     * else comes back unchanged. For example, "Brasil" becomes "Brazil" but "brasil" stays. A null
     * text or lang throws NullPointerException, because both are dereferenced.
     */
    public static String translateText(String text, String lang) {
        if (lang.equalsIgnoreCase("en")) {
            switch (text) {
                case "Arabia Saudita":
                    text = "Saudi Arabia";
                    break;
                case "M\u00e9xico":
                    text = "Mexico";
                    break;
                case "Brasil":
                    text = "Brazil";
                    break;
                case "Por Definir":
                    text = "TBD";
                    break;
                case "Alemania":
                    text = "Germany";
                    break;
                case "Espa\u00f1a":
                    text = "Spain";
                    break;
                case "Inglaterra":
                    text = "England";
                    break;
                case "Francia":
                    text = "France";
                    break;
                case "Sud\u00e1frica":
                    text = "South Africa";
                    break;
                case "Jap\u00f3n":
                    text = "Japan";
                    break;
                case "Per\u00fa":
                    text = "Peru";
                    break;
                case "Egipto":
                    text = "Egypt";
                    break;
                case "Pa\u00edses Bajos":
                    text = "Netherlands";
                    break;
                case "Italia":
                    text = "Italy";
                    break;
                case "Camer\u00fan":
                    text = "Cameroon";
                    break;
                case "Hungr\u00eda":
                    text = "Hungary";
                    break;
                case "Rusia":
                    text = "Russia";
                    break;
                case "Rep. Checa":
                    text = "Czech Republic";
                    break;
                case "Turqu\u00eda":
                    text = "Turkey";
                    break;
                case "Gales":
                    text = "Wales";
                    break;
                case "T\u00fanez":
                    text = "Tunisia";
                    break;
                case "B\u00e9lgica":
                    text = "Belgium";
                    break;
                case "Canad\u00e1":
                    text = "Canada";
                    break;
                case "Marruecos":
                    text = "Morocco";
                    break;
                case "Croacia":
                    text = "Croatia";
                    break;
                case "Grecia":
                    text = "Greece";
                    break;
                case "Suiza":
                    text = "Switzerland";
                    break;
                case "Suecia":
                    text = "Sweden";
                    break;
                case "Dinamarca":
                    text = "Denmark";
                    break;
                case "Catar":
                    text = "Qatar";
                    break;
                case "Polonia":
                    text = "Poland";
                    break;
                case "Estados Unidos":
                    text = "United States";
                    break;
                case "Corea del Sur":
                    text = "South Korea";
                    break;
                case "Ucrania":
                    text = "Ukraine";
                    break;
                case "Nueva Zelanda":
                    text = "New Zealand";
                    break;
                case "Ir\u00e1n":
                    text = "Iran";
                    break;
                case "Islandia":
                    text = "Iceland";
                    break;
            }
        } else if (text.equalsIgnoreCase("TBD")) {
            text = "Por Definir";
        }
        return text;
    }

    /**
     * matchstage must be non-null. The dateFormatMMDD argument only decides whether "Jornada " is
     * abbreviated. Date reordering is decided separately by MatchUtils.isDateFormatMMDD(context).
     */
    public static String formatStageName(String matchstage, boolean dateFormatMMDD, Context context) {
        String lang = MatchUtils.getLanguage(context);
        if (lang.equalsIgnoreCase("en")) {
            Resources resources = context.getResources();
            String stage;
            // Labels without "Jornada" go through a first-match chain and return at once, so their
            // dates are never reordered. Order matters because contains is case-sensitive.
            // "Octavos de Final", "Cuartos de Final" and "Dieciseisavos de Final" all hold
            // "Final", so they must be tested before the generic "Final" branch.
            if (!matchstage.contains("Jornada")) {
                // The six group-stage labels are matched whole, ignoring case. A group label with
                // any other round number falls through to the "Ronda" branch, matches none of its
                // ordinals and is returned unchanged.
                if (matchstage.equalsIgnoreCase("Fase de Grupos - 1ra Ronda")) {
                    stage = resources.getString(R.string.grpStage1stRound);
                } else if (matchstage.equalsIgnoreCase("Fase de Grupos - 2da Ronda")) {
                    stage = resources.getString(R.string.grpStage2ndRound);
                } else if (matchstage.equalsIgnoreCase("Fase de Grupos - 3ra Ronda")) {
                    stage = resources.getString(R.string.grpStage3rdRound);
                } else if (matchstage.equalsIgnoreCase("Fase de Grupos - 4ta Ronda")) {
                    stage = resources.getString(R.string.grpStage4thRound);
                } else if (matchstage.equalsIgnoreCase("Fase de Grupos - 5ta Ronda")) {
                    stage = resources.getString(R.string.grpStage5thRound);
                } else if (matchstage.equalsIgnoreCase("Fase de Grupos - 6ta Ronda")) {
                    stage = resources.getString(R.string.grpStage6thRound);
                } else if (matchstage.equalsIgnoreCase("3er Lugar y Final")) {
                    stage = resources.getString(R.string.thirdPlaceAndFinal);
                } else if (matchstage.contains("Primera Fase")) {
                    stage = resources.getString(R.string.playoffsFirstRound);
                } else if (matchstage.contains("Semifinales de Conferencia")) {
                    stage = resources.getString(R.string.conferenceSemifinals);
                } else if (matchstage.contains("Finales de Conferencia")) {
                    stage = resources.getString(R.string.conferenceFinals);
                } else if (matchstage.contains("Eliminatoria")) {
                    matchstage = matchstage.replace("Eliminatoria", resources.getString(R.string.playoffEliminatoria));
                    stage = matchstage.replace("Semifinales", resources.getString(R.string.semifinals));
                } else if (matchstage.contains("Octavos")) {
                    // "Liguilla" labels get the playoffs resource as a prefix, e.g. "Octavos de
                    // Final Liguilla" gives playoffs + ": " + roundOf16.
                    if (matchstage.contains("Liguilla")) {
                        stage = resources.getString(R.string.playoffs) + ": " + resources.getString(R.string.roundOf16);
                    } else {
                        stage = resources.getString(R.string.roundOf16);
                    }
                } else if (matchstage.contains("Cuartos")) {
                    if (matchstage.contains("Liguilla")) {
                        stage = resources.getString(R.string.playoffs) + ": " + resources.getString(R.string.quarterfinals);
                    } else {
                        stage = resources.getString(R.string.quarterfinals);
                    }
                } else if (matchstage.contains("Semifinales")) {
                    if (matchstage.contains("Liguilla")) {
                        stage = resources.getString(R.string.playoffs) + ": " + resources.getString(R.string.semifinals);
                    } else {
                        stage = resources.getString(R.string.semifinals);
                    }
                } else if (matchstage.contains("Dieciseisavos")) {
                    stage = resources.getString(R.string.roundOf32);
                } else if (matchstage.contains("Final")) {
                    if (matchstage.contains("Liguilla")) {
                        stage = resources.getString(R.string.playoffs) + ": " + resources.getString(R.string.finals);
                    } else {
                        stage = resources.getString(R.string.finals);
                    }
                } else if (matchstage.contains("Ronda")) {
                    // Only the five listed ordinals are translated; any other "Ronda" label is
                    // returned as received.
                    if (matchstage.contains("Primera Ronda")) {
                        stage = resources.getString(R.string.firstRound);
                    } else if (matchstage.contains("Segunda Ronda")) {
                        stage = resources.getString(R.string.secondRound);
                    } else if (matchstage.contains("Tercer Ronda")) {
                        stage = resources.getString(R.string.thirdRound);
                    } else if (matchstage.contains("Cuarta Ronda")) {
                        stage = resources.getString(R.string.fourthRound);
                    } else if (!matchstage.contains("Quinta Ronda")) {
                        stage = matchstage;
                    } else {
                        stage = resources.getString(R.string.fifthRound);
                    }
                } else if (matchstage.contains("Copa MLS")) {
                    stage = resources.getString(R.string.MLScup);
                } else if (matchstage.contains("Reclasificación")) {
                    stage = resources.getString(R.string.playoffs) + ": " + resources.getString(R.string.repechaje);
                } else {
                    stage = matchstage;
                }
                return stage;
            } else if (!matchstage.contains("(")) {
                return matchstage.replace("Jornada", resources.getString(R.string.jornada));
            } else if (dateFormatMMDD) {
                stage = matchstage.replace("Jornada ", resources.getString(R.string.jornadaAbbr));
            } else {
                stage = matchstage.replace("Jornada", resources.getString(R.string.jornada));
            }
            matchstage = stage;
            // This test reads the context setting, independent of the dateFormatMMDD argument.
            // replaceFirst changes only the first range, e.g. "Jornada 3 (8/20-8/22)" ends with
            // "(20/8 - 22/8)", with the spacing around the dash set to " - ".
            if (!MatchUtils.isDateFormatMMDD(context)) {
                // swap the two numbers of each date in a range such as "8/20 - 8/22"
                matchstage = Pattern.compile("(\\d+)/(\\d+)\\s*-\\s*(\\d+)/(\\d+)").matcher(matchstage).replaceFirst("$2/$1 - $4/$3");
            }
        } else if (matchstage.contains("(")) {
            if (dateFormatMMDD) {
                matchstage = matchstage.replace("Jornada ", context.getResources().getString(R.string.jornadaAbbr));
            }
            if (!MatchUtils.isDateFormatMMDD(context)) {
                matchstage = Pattern.compile("(\\d+)/(\\d+)\\s*-\\s*(\\d+)/(\\d+)").matcher(matchstage).replaceFirst("$2/$1 - $4/$3");
            }
        }
        return matchstage;
    }
}
