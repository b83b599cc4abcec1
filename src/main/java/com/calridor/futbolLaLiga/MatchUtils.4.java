/*
 * Turns a team, competition or national-team key into an Android drawable resource id, giving the
 * flag image when flagOrLogo is 1 and the logo image for any other value. The method tests the key
 * against chains of string comparisons grouped into league blocks. Each block is switched on
 * either by leagueId 100 or by the menu id that getMenuLeagueId returns for leagueId. Blocks run
 * in a fixed order and the first match returns. A key that no enabled block matches falls through
 * to a block of European clubs, confederations, trophies and national teams that every call
 * checks. Anything still unmatched, and any exception, ends in the unknown flag or logo pair.
 */
package com.calridor.futbolLaLiga;

import android.util.Log;

// Maps a team, league, or national-team name to its flag or logo drawable resource.
public class MatchUtils
{
	/**
	 * Returns a drawable id and does not throw, because every Exception in the body is caught and
	 * turned into the unknown pair. The team key is matched in one of two ways. equalsIgnoreCase
	 * matches whole strings and ignores ASCII case, but accented letters must still match exactly.
	 * contains matches a case-sensitive substring anywhere in the key. A null team throws a
	 * NullPointerException at the first comparison, which is logged, so the caller gets unknown or
	 * unknown_logo.
	 */
	public static int getFlagResource(String team, int flagOrLogo, int leagueId)
	{
		//flagOrLogo: 1 flag, other logo
		//leagueId: 100 checks every league block, 81 is treated as 100 after the menu league lookup

		try
		{
			// The menu id is taken from leagueId as passed in, before the 81 rewrite below, so 81
			// still gets its own lookup. For 100 no lookup is made and menuLeagueId stays 0, which
			// matches none of the block tests or switch cases below. Any exception thrown by
			// getMenuLeagueId is caught by the handler at the end and yields the unknown pair.
			int menuLeagueId = (leagueId == 100) ? 0 : getMenuLeagueId(leagueId);
			// After this line every block test below is true, because each one starts with
			// leagueId == 100. menuLeagueId still holds the value looked up for 81, but only the
			// app switch still reads it. Example: leagueId 81 with team "chel" reaches the English
			// block and returns chelsea or chelsea_logo.
			if (leagueId == 81) leagueId = 100;
			// "app" asks for the drawable of the current menu league, not of a team. The match
			// ignores case, so "APP" also lands here. Every path through this branch returns, so
			// the league blocks never see this key.
			if (team.equalsIgnoreCase("app"))
			{
				// The switch reads menuLeagueId, not leagueId, so the 81-to-100 rewrite has no
				// effect here; 81 picks whichever case its looked-up menu id hits.
				switch (menuLeagueId)
				{
					// Each case returns its own flag and logo pair. Cases are listed out of
					// numeric order, but switch matching does not depend on that order.
					case 1003:
						return flagOrLogo == 1 ? R.drawable.league_spanish_football : R.drawable.league_spanish_football_logo;
					case 1002:
						return flagOrLogo == 1 ? R.drawable.league_mexican_football : R.drawable.league_mexican_football_logo;
					case 1004:
						return flagOrLogo == 1 ? R.drawable.league_usa_football : R.drawable.league_usa_football_logo;
					case 1009:
						return flagOrLogo == 1 ? R.drawable.header_icon_worldcup : R.drawable.world_cup_logo;
					case 1008:
						return flagOrLogo == 1 ? R.drawable.league_uefach_football : R.drawable.uefach_logo;
					// The default covers 1001, the 0 produced for leagueId 100, and any id not
					// listed above. So leagueId 100 with team "app" returns
					// league_english_football or league_english_football_logo.
					default:
						return flagOrLogo == 1 ? R.drawable.league_english_football : R.drawable.league_english_football_logo;
				}
			}
			else if (leagueId == 100 || menuLeagueId == 1001) //English clubs
			{
				// English block. The blocks that follow are separate if statements, not else-if
				// branches, so a key not matched here carries on to the next block tests. With
				// leagueId 100 this block runs first, so a key that appears in several blocks gets
				// the English entry. Example: "farse" with leagueId 100 returns arsenal, but with
				// menuLeagueId 1002 this block is skipped and "farse" reaches the asl entry in the
				// Liga MX block.
				if (team.equalsIgnoreCase("arse") || team.equalsIgnoreCase("farse") || team.equalsIgnoreCase("Arsenal"))
				{
					return flagOrLogo == 1 ? R.drawable.arsenal : R.drawable.arsenal_logo;
				}
				else if (team.equalsIgnoreCase("aston") || team.equalsIgnoreCase("faston") || team.equalsIgnoreCase("Aston Villa"))
				{
					return flagOrLogo == 1 ? R.drawable.aston_villa : R.drawable.aston_villa_logo;
				}
				else if (team.equalsIgnoreCase("brigh") || team.equalsIgnoreCase("fbrigh") || team.equalsIgnoreCase("Brighton & Hove Albion"))
				{
					return flagOrLogo == 1 ? R.drawable.brighton : R.drawable.brighton_logo;
				}
				else if (team.equalsIgnoreCase("chel") || team.equalsIgnoreCase("fchel") || team.equalsIgnoreCase("Chelsea"))
				{
					return flagOrLogo == 1 ? R.drawable.chelsea : R.drawable.chelsea_logo;
				}
				else if (team.equalsIgnoreCase("crys") || team.equalsIgnoreCase("Crystal Palace"))
				{
					// Some clubs accept only the short key and the full name, with no extra
					// prefixed variant. A key outside the listed strings, such as "fcrys", drops
					// out of this block.
					return flagOrLogo == 1 ? R.drawable.crystal_palace : R.drawable.crystal_palace_logo;
				}
				else if (team.equalsIgnoreCase("ever") || team.equalsIgnoreCase("fever") || team.equalsIgnoreCase("Everton"))
				{
					return flagOrLogo == 1 ? R.drawable.everton : R.drawable.everton_logo;
				}
				else if (team.equalsIgnoreCase("fulh") || team.equalsIgnoreCase("Fulham"))
				{
					return flagOrLogo == 1 ? R.drawable.fulham : R.drawable.fulham_logo;
				}
				else if (team.equalsIgnoreCase("leed") || team.equalsIgnoreCase("Leeds United"))
				{
					return flagOrLogo == 1 ? R.drawable.leeds_united : R.drawable.leeds_united_logo;
				}
				else if (team.equalsIgnoreCase("leice") || team.equalsIgnoreCase("fleice") || team.equalsIgnoreCase("Leicester City"))
				{
					return flagOrLogo == 1 ? R.drawable.leicester_city : R.drawable.leicester_city_logo;
				}
				else if (team.equalsIgnoreCase("live") || team.equalsIgnoreCase("flive") || team.equalsIgnoreCase("Liverpool"))
				{
					return flagOrLogo == 1 ? R.drawable.liverpool : R.drawable.liverpool_logo;
				}
				else if (team.equalsIgnoreCase("manu") || team.equalsIgnoreCase("fmanu") || team.equalsIgnoreCase("Manchester United"))
				{
					return flagOrLogo == 1 ? R.drawable.manchester_united : R.drawable.manchester_united_logo;
				}
				else if (team.equalsIgnoreCase("mcity") || team.equalsIgnoreCase("fmcity") || team.equalsIgnoreCase("Manchester City"))
				{
					return flagOrLogo == 1 ? R.drawable.manchester_city : R.drawable.manchester_city_logo;
				}
				else if (team.equalsIgnoreCase("newc") || team.equalsIgnoreCase("Newcastle United"))
				{
					return flagOrLogo == 1 ? R.drawable.newcastle : R.drawable.newcastle_logo;
				}
				else if (team.equalsIgnoreCase("sheffu") || team.equalsIgnoreCase("Sheffield United"))
				{
					return flagOrLogo == 1 ? R.drawable.sheffield_united : R.drawable.sheffield_united_logo;
				}
				else if (team.equalsIgnoreCase("south") || team.equalsIgnoreCase("Southampton"))
				{
					return flagOrLogo == 1 ? R.drawable.southampton : R.drawable.southampton_logo;
				}
				else if (team.equalsIgnoreCase("totte") || team.equalsIgnoreCase("ftotte") || team.equalsIgnoreCase("Tottenham Hotspur"))
				{
					return flagOrLogo == 1 ? R.drawable.tottenham : R.drawable.tottenham_logo;
				}
				else if (team.equalsIgnoreCase("wbrom") || team.equalsIgnoreCase("West Bromwich"))
				{
					return flagOrLogo == 1 ? R.drawable.west_bromwich : R.drawable.west_bromwich_logo;
				}
				else if (team.equalsIgnoreCase("wham") || team.equalsIgnoreCase("fwham") || team.equalsIgnoreCase("West Ham United"))
				{
					return flagOrLogo == 1 ? R.drawable.west_ham : R.drawable.west_ham_logo;
				}
				else if (team.equalsIgnoreCase("wolve") || team.equalsIgnoreCase("Wolverhampton Wanderers"))
				{
					return flagOrLogo == 1 ? R.drawable.wolverhampton : R.drawable.wolverhampton_logo;
				}
				else if (team.equalsIgnoreCase("birm") || team.equalsIgnoreCase("fbirm") || team.equalsIgnoreCase("Birmingham City"))
				{
					// The order of clubs inside a block only matters when two keys could both
					// match. Every comparison in this run is equalsIgnoreCase, so each string hits
					// exactly one branch here.
					return flagOrLogo == 1 ? R.drawable.birmingham : R.drawable.birmingham_logo;
				}
				else if (team.equalsIgnoreCase("black") || team.equalsIgnoreCase("Blackburn Rovers"))
				{
					return flagOrLogo == 1 ? R.drawable.blackburn : R.drawable.blackburn_logo;
				}
				else if (team.equalsIgnoreCase("blackp") || team.equalsIgnoreCase("Blackpool"))
				{
					return flagOrLogo == 1 ? R.drawable.blackpool : R.drawable.blackpool_logo;
				}
				else if (team.equalsIgnoreCase("bourn") || team.equalsIgnoreCase("Bournemouth"))
				{
					return flagOrLogo == 1 ? R.drawable.bournemouth : R.drawable.bournemouth_logo;
				}
				else if (team.equalsIgnoreCase("brent") || team.equalsIgnoreCase("Brentford"))
				{
					return flagOrLogo == 1 ? R.drawable.brentford : R.drawable.brentford_logo;
				}
				else if (team.equalsIgnoreCase("brist") || team.equalsIgnoreCase("fbrist") || team.equalsIgnoreCase("Bristol City"))
				{
					return flagOrLogo == 1 ? R.drawable.bristol : R.drawable.bristol_logo;
				}
				else if (team.equalsIgnoreCase("burn") || team.equalsIgnoreCase("Burnley"))
				{
					return flagOrLogo == 1 ? R.drawable.burnley : R.drawable.burnley_logo;
				}
				else if (team.equalsIgnoreCase("cardi") || team.equalsIgnoreCase("Cardiff City"))
				{
					return flagOrLogo == 1 ? R.drawable.cardiff : R.drawable.cardiff_logo;
				}
				else if (team.equalsIgnoreCase("coven") || team.equalsIgnoreCase("Coventry City"))
				{
					return flagOrLogo == 1 ? R.drawable.coventry : R.drawable.coventry_logo;
				}
				else if (team.equalsIgnoreCase("derby") || team.equalsIgnoreCase("Derby County"))
				{
					return flagOrLogo == 1 ? R.drawable.derby : R.drawable.derby_logo;
				}
				else if (team.equalsIgnoreCase("hudd") || team.equalsIgnoreCase("Huddersfield Town"))
				{
					return flagOrLogo == 1 ? R.drawable.huddersfield : R.drawable.huddersfield_logo;
				}
				else if (team.equalsIgnoreCase("hull") || team.equalsIgnoreCase("Hull City"))
				{
					return flagOrLogo == 1 ? R.drawable.hullcity : R.drawable.hullcity_logo;
				}
				else if (team.equalsIgnoreCase("luton") || team.equalsIgnoreCase("Luton Town"))
				{
					return flagOrLogo == 1 ? R.drawable.luton : R.drawable.luton_logo;
				}
				else if (team.equalsIgnoreCase("midd") || team.equalsIgnoreCase("Middlesbrough"))
				{
					return flagOrLogo == 1 ? R.drawable.middlesbrough : R.drawable.middlesbrough_logo;
				}
				else if (team.equalsIgnoreCase("mill") || team.equalsIgnoreCase("Millwall"))
				{
					return flagOrLogo == 1 ? R.drawable.millwall : R.drawable.millwall_logo;
				}
				else if (team.equalsIgnoreCase("norw") || team.equalsIgnoreCase("Norwich City"))
				{
					return flagOrLogo == 1 ? R.drawable.norwich : R.drawable.norwich_logo;
				}
				else if (team.equalsIgnoreCase("nott") || team.equalsIgnoreCase("Nottingham Forest"))
				{
					return flagOrLogo == 1 ? R.drawable.nottingham : R.drawable.nottingham_logo;
				}
				else if (team.equalsIgnoreCase("pres") || team.equalsIgnoreCase("Preston North End"))
				{
					return flagOrLogo == 1 ? R.drawable.preston : R.drawable.preston_logo;
				}
				else if (team.equalsIgnoreCase("queen") || team.equalsIgnoreCase("Queens Park Rangers"))
				{
					return flagOrLogo == 1 ? R.drawable.queens : R.drawable.queens_logo;
				}
				else if (team.equalsIgnoreCase("read") || team.equalsIgnoreCase("fread") || team.equalsIgnoreCase("Reading"))
				{
					return flagOrLogo == 1 ? R.drawable.reading : R.drawable.reading_logo;
				}
				else if (team.equalsIgnoreCase("roth") || team.equalsIgnoreCase("Rotherham United"))
				{
					return flagOrLogo == 1 ? R.drawable.rotherham : R.drawable.rotherham_logo;
				}
				else if (team.equalsIgnoreCase("sheffw") || team.equalsIgnoreCase("Sheffield Wednesday"))
				{
					// Both images are picked by the same flagOrLogo test as the other clubs; only
					// the resource names differ.
					return flagOrLogo == 1 ? R.drawable.sheffield_wednesday : R.drawable.sheffied_wednesday_logo;
				}
				else if (team.equalsIgnoreCase("stoke") || team.equalsIgnoreCase("Stoke City"))
				{
					return flagOrLogo == 1 ? R.drawable.stoke_city : R.drawable.stoke_city_logo;
				}
				else if (team.equalsIgnoreCase("sunder") || team.equalsIgnoreCase("Sunderland"))
				{
					return flagOrLogo == 1 ? R.drawable.sunderland : R.drawable.sunderland_logo;
				}
				else if (team.equalsIgnoreCase("swan") || team.equalsIgnoreCase("Swansea City"))
				{
					return flagOrLogo == 1 ? R.drawable.swansea : R.drawable.swansea_logo;
				}
				else if (team.equalsIgnoreCase("watf") || team.equalsIgnoreCase("Watford"))
				{
					return flagOrLogo == 1 ? R.drawable.watford : R.drawable.watford_logo;
				}
				else if (team.equalsIgnoreCase("wiga") || team.equalsIgnoreCase("Wigan Athletic"))
				{
					return flagOrLogo == 1 ? R.drawable.wigan : R.drawable.wigan_logo;
				}
				else if (team.equalsIgnoreCase("wycom") || team.equalsIgnoreCase("Wycombe Wanderers"))
				{
					return flagOrLogo == 1 ? R.drawable.wycombe : R.drawable.wycombe_logo;
				}
				else if (team.equalsIgnoreCase("char"))
				{
					// These four keys have a flag image only. The logo request returns
					// unknown_logo, the same id as the final fallback, so a caller cannot tell a
					// logo for these keys from a logo for an unmatched name.
					return flagOrLogo == 1 ? R.drawable.charlton : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("ips"))
				{
					return flagOrLogo == 1 ? R.drawable.ipswich : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("oldh"))
				{
					return flagOrLogo == 1 ? R.drawable.oldham : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("ports"))
				{
					return flagOrLogo == 1 ? R.drawable.portsmouth : R.drawable.unknown_logo;
				}
				else if (team.contains("level3"))
				{
					// The division keys use contains, which is case-sensitive and matches
					// anywhere. So "xlevel3" matches but "Level3" does not. A key containing both
					// "level3" and "level4" returns the level3 pair, because it is tested first.
					return flagOrLogo == 1 ? R.drawable.level3_leagueone : R.drawable.level3_leagueone_logo;
				}
				else if (team.contains("level4"))
				{
					return flagOrLogo == 1 ? R.drawable.level4_leaguetwo : R.drawable.level4_leaguetwo_logo;
				}
				else if (team.contains("level5") || team.equalsIgnoreCase("level6"))
				{
					// Two tests give the same pair: any key containing "level5", or a key equal to
					// "level6" ignoring case. A key such as "level6b" does not match here, because
					// level6 is compared as a whole string.
					return flagOrLogo == 1 ? R.drawable.level5and6_vanarama : R.drawable.level5and6_vanarama_logo;
				}
				else if (team.contains("level7a"))
				{
					// The level7a, level7b and level7c tests are plain substrings of one another's
					// keys only by prefix "level7". Each test needs its trailing letter, so a bare
					// "level7" matches none of them.
					return flagOrLogo == 1 ? R.drawable.level7a_northern : R.drawable.level7a_northern_logo;
				}
				else if (team.contains("level7b"))
				{
					return flagOrLogo == 1 ? R.drawable.level7b_isthmian : R.drawable.level7b_isthmian_logo;
				}
				else if (team.contains("level7c"))
				{
					return flagOrLogo == 1 ? R.drawable.level7c_southern : R.drawable.level7c_southern_logo;
				}
				else if (team.equalsIgnoreCase("trophy_liga"))
				{
					// Trophy keys ignore flagOrLogo and return the same drawable for both
					// requests. The same trophy keys appear in later blocks with other drawables,
					// but under leagueId 100 this block answers first.
					return R.drawable.premier_trofeo_liga;
				}
				else if (team.equalsIgnoreCase("trophy_ascenso"))
				{
					return R.drawable.premier_trofeo_ascenso;
				}
				else if (team.equalsIgnoreCase("trophy_copa"))
				{
					return R.drawable.premier_trofeo_copa;
				}
				else if (team.equalsIgnoreCase("trophy_femenil"))
				{
					return R.drawable.premier_trofeo_ligafemenil;
				}
				else if (team.equalsIgnoreCase("liga"))
				{
					// Competition keys return a real image only for the flag request. A logo
					// request gets transparent_logo, so the logo slot draws nothing rather than
					// the unknown logo.
					return flagOrLogo == 1 ? R.drawable.premier_liga : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ligafemenil"))
				{
					return flagOrLogo == 1 ? R.drawable.premier_ligafemenil : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("copa"))
				{
					return flagOrLogo == 1 ? R.drawable.premier_copa : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ascenso"))
				{
					return flagOrLogo == 1 ? R.drawable.premier_ascenso : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("seleccion"))
				{
					// "seleccion" also appears in the Liga MX, Liga and MLS blocks. Which pair is
					// returned depends on which block runs first, so under leagueId 100 it is
					// always this one.
					return flagOrLogo == 1 ? R.drawable.premier_seleccion : R.drawable.premier_seleccion_logo;
				}
			}
			// Liga MX block. It runs for leagueId 100 or menu id 1002, and only when the English
			// block did not return. Under leagueId 100, keys shared with the English block, such
			// as "liga", "copa" and "trophy_liga", never reach this block. They reach it only when
			// menuLeagueId is 1002.
			if (leagueId == 100 || menuLeagueId == 1002) //Clubes LigaMx
			{
				// Full names are compared with accents intact. "América" matches, but "America"
				// without the accent does not, because equalsIgnoreCase folds case letter by
				// letter and é is not e in either case.
				if (team.equalsIgnoreCase("ca") || team.equalsIgnoreCase("fca") || team.equalsIgnoreCase("América"))
				{
					return (flagOrLogo == 1) ? R.drawable.ca : R.drawable.america_logo;
				}
				else if (team.equalsIgnoreCase("asl") || team.equalsIgnoreCase("fasl") || team.equalsIgnoreCase("farse"))
				{
					// This branch matches "farse" only when the English block was skipped, that is
					// for menuLeagueId 1002 with leagueId other than 100 or 81. Otherwise the
					// English block has already returned arsenal for that key.
					return (flagOrLogo == 1) ? R.drawable.asl : R.drawable.asl_logo;
				}
				else if (team.equalsIgnoreCase("atls") || team.equalsIgnoreCase("fatls") || team.equalsIgnoreCase("Atlas"))
				{
					return (flagOrLogo == 1) ? R.drawable.atlas : R.drawable.atlas_logo;
				}
				else if (team.equalsIgnoreCase("chv") || team.equalsIgnoreCase("fchv") || team.equalsIgnoreCase("Guadalajara") || team.equalsIgnoreCase("Chivas"))
				{
					// Four different strings lead to the same pair here, two short keys and two
					// full names. Any one of them is enough.
					return (flagOrLogo == 1) ? R.drawable.chv : R.drawable.chivas_logo;
				}
				else if (team.equalsIgnoreCase("caz") || team.equalsIgnoreCase("Cruz Azul") || team.equalsIgnoreCase("fcaz"))
				{
					return (flagOrLogo == 1) ? R.drawable.caz : R.drawable.cruzazul_logo;
				}
				else if (team.equalsIgnoreCase("juarez") || team.equalsIgnoreCase("fjuarez") || team.equalsIgnoreCase("Juárez"))
				{
					return (flagOrLogo == 1) ? R.drawable.juarez : R.drawable.juarez_logo;
				}
				else if (team.equalsIgnoreCase("leon") || team.equalsIgnoreCase("fleon") || team.equalsIgnoreCase("León"))
				{
					return (flagOrLogo == 1) ? R.drawable.leon : R.drawable.leon_logo;
				}
				else if (team.equalsIgnoreCase("maza") || team.equalsIgnoreCase("fmaza") || team.equalsIgnoreCase("Mazatán"))
				{
					return (flagOrLogo == 1) ? R.drawable.mazatlan : R.drawable.mazatlan_logo;
				}
				else if (team.equalsIgnoreCase("mont") || team.equalsIgnoreCase("Monterrey"))
				{
					// "mont" and "Monterrey" share one pair, while "fmont" is tested separately
					// just below and returns its own fmont pair. The prefixed key is therefore not
					// an alias here, unlike most other clubs in this block.
					return (flagOrLogo == 1) ? R.drawable.mont : R.drawable.monterrey_logo;
				}
				else if (team.equalsIgnoreCase("fmont"))
				{
					return (flagOrLogo == 1) ? R.drawable.fmont : R.drawable.fmont_logo;
				}
				else if (team.equalsIgnoreCase("nec") || team.equalsIgnoreCase("fnec") || team.equalsIgnoreCase("Necaxa"))
				{
					return (flagOrLogo == 1) ? R.drawable.nec : R.drawable.nec_logo;
				}
				else if (team.equalsIgnoreCase("pac") || team.equalsIgnoreCase("fpac") || team.equalsIgnoreCase("Pachuca"))
				{
					return (flagOrLogo == 1) ? R.drawable.pac : R.drawable.pachuca_logo;
				}
				else if (team.equalsIgnoreCase("pue") || team.equalsIgnoreCase("fpue") || team.equalsIgnoreCase("Puebla"))
				{
					return (flagOrLogo == 1) ? R.drawable.pue : R.drawable.puebla_logo;
				}
				else if (team.equalsIgnoreCase("qro") || team.equalsIgnoreCase("fqro") || team.equalsIgnoreCase("Querétaro"))
				{
					return (flagOrLogo == 1) ? R.drawable.qro : R.drawable.queretaro_logo;
				}
				else if (team.equalsIgnoreCase("san") || team.equalsIgnoreCase("fsan") || team.equalsIgnoreCase("Santos"))
				{
					return (flagOrLogo == 1) ? R.drawable.san : R.drawable.santos_logo;
				}
				else if (team.equalsIgnoreCase("tol") || team.equalsIgnoreCase("ftol") || team.equalsIgnoreCase("Toluca"))
				{
					return (flagOrLogo == 1) ? R.drawable.tol : R.drawable.toluca_logo;
				}
				else if (team.equalsIgnoreCase("tig") || team.equalsIgnoreCase("ftig") || team.equalsIgnoreCase("Tigres UANL"))
				{
					return (flagOrLogo == 1) ? R.drawable.tig : R.drawable.tigres_logo;
				}
				else if (team.equalsIgnoreCase("pum") || team.equalsIgnoreCase("fpum") || team.equalsIgnoreCase("pumt") || team.equalsIgnoreCase("Pumas UNAM"))
				{
					// Four keys give this pair, including "pumt". Each is compared as a whole
					// string, so "pumt" does not match by prefix.
					return (flagOrLogo == 1) ? R.drawable.pum : R.drawable.pumas_logo;
				}
				else if (team.equalsIgnoreCase("tiju") || team.equalsIgnoreCase("ftiju") || team.equalsIgnoreCase("Tijuana"))
				{
					return (flagOrLogo == 1) ? R.drawable.tiju : R.drawable.tijuana_logo;
				}
				else if (team.equalsIgnoreCase("alac") || team.equalsIgnoreCase("Alacranes de Durango"))
				{
					// From here on, most entries accept a short key and one full name. Further
					// down, many accept only a short key.
					return (flagOrLogo == 1) ? R.drawable.alacranes : R.drawable.alacranes_logo;
				}
				else if (team.equalsIgnoreCase("amor") || team.equalsIgnoreCase("Atlético Morelia"))
				{
					return (flagOrLogo == 1) ? R.drawable.atlmorelia : R.drawable.atlmorelia_logo;
				}
				else if (team.equalsIgnoreCase("atl") || team.equalsIgnoreCase("Atlante"))
				{
					return (flagOrLogo == 1) ? R.drawable.atl : R.drawable.atlante_logo;
				}
				else if (team.equalsIgnoreCase("canc") || team.equalsIgnoreCase("Cancún"))
				{
					return (flagOrLogo == 1) ? R.drawable.cancun : R.drawable.cancun_logo;
				}
				else if (team.equalsIgnoreCase("cela") || team.equalsIgnoreCase("Celaya"))
				{
					return (flagOrLogo == 1) ? R.drawable.cela : R.drawable.cela_logo;
				}
				else if (team.equalsIgnoreCase("cima") || team.equalsIgnoreCase("Cimarrones"))
				{
					return (flagOrLogo == 1) ? R.drawable.cima : R.drawable.cima_logo;
				}
				else if (team.equalsIgnoreCase("corr") || team.equalsIgnoreCase("Correcaminos"))
				{
					return (flagOrLogo == 1) ? R.drawable.corr : R.drawable.corr_logo;
				}
				else if (team.equalsIgnoreCase("dora") || team.equalsIgnoreCase("Dorados"))
				{
					return (flagOrLogo == 1) ? R.drawable.dora : R.drawable.dora_logo;
				}
				else if (team.equalsIgnoreCase("lneg") || team.equalsIgnoreCase("Leones Negros"))
				{
					return (flagOrLogo == 1) ? R.drawable.lneg : R.drawable.lneg_logo;
				}
				else if (team.equalsIgnoreCase("mine") || team.equalsIgnoreCase("Mineros de Zacatecas"))
				{
					return (flagOrLogo == 1) ? R.drawable.mine : R.drawable.mine_logo;
				}
				else if (team.equalsIgnoreCase("oax") || team.equalsIgnoreCase("Alebrijes de Oaxaca"))
				{
					return (flagOrLogo == 1) ? R.drawable.oax : R.drawable.oax_logo;
				}
				else if (team.equalsIgnoreCase("paz") || team.equalsIgnoreCase("La Paz"))
				{
					return (flagOrLogo == 1) ? R.drawable.lapaz : R.drawable.lapaz_logo;
				}
				else if (team.equalsIgnoreCase("raya2") || team.equalsIgnoreCase("Raya2 Expansión"))
				{
					// The full name compared here includes the digit and an accented letter. It
					// must match those characters exactly; only ASCII letter case is ignored.
					return (flagOrLogo == 1) ? R.drawable.raya2 : R.drawable.raya2_logo;
				}
				else if (team.equalsIgnoreCase("tapa") || team.equalsIgnoreCase("Tapatío"))
				{
					return (flagOrLogo == 1) ? R.drawable.tapatio : R.drawable.tapatio_logo;
				}
				else if (team.equalsIgnoreCase("tepa") || team.equalsIgnoreCase("Tepatitlan"))
				{
					return (flagOrLogo == 1) ? R.drawable.tepatitlan : R.drawable.tepatitlan_logo;
				}
				else if (team.equalsIgnoreCase("tlax") || team.equalsIgnoreCase("Tlaxcala"))
				{
					return (flagOrLogo == 1) ? R.drawable.tlaxcala : R.drawable.tlaxcala_logo;
				}
				else if (team.equalsIgnoreCase("vena") || team.equalsIgnoreCase("Venados"))
				{
					return (flagOrLogo == 1) ? R.drawable.vena : R.drawable.vena_logo;
				}
				else if (team.equalsIgnoreCase("aca"))
				{
					// The entries from here to nezafc accept only a short key and have both a flag
					// and a logo image.
					return (flagOrLogo == 1) ? R.drawable.acapulco : R.drawable.acapulco_logo;
				}
				else if (team.equalsIgnoreCase("ajal"))
				{
					return (flagOrLogo == 1) ? R.drawable.jalisco : R.drawable.jalisco_logo;
				}
				else if (team.equalsIgnoreCase("avera"))
				{
					return (flagOrLogo == 1) ? R.drawable.veracruz : R.drawable.veracruz_logo;
				}
				else if (team.equalsIgnoreCase("cabo"))
				{
					return (flagOrLogo == 1) ? R.drawable.los_cabos : R.drawable.los_cabos_logo;
				}
				else if (team.equalsIgnoreCase("capi"))
				{
					return (flagOrLogo == 1) ? R.drawable.capitalino : R.drawable.capitalino_logo;
				}
				else if (team.equalsIgnoreCase("chap"))
				{
					return (flagOrLogo == 1) ? R.drawable.chapulineros : R.drawable.chapulineros_logo;
				}
				else if (team.equalsIgnoreCase("cvera"))
				{
					return (flagOrLogo == 1) ? R.drawable.veracruzano : R.drawable.veracruzano_logo;
				}
				else if (team.equalsIgnoreCase("dura"))
				{
					return (flagOrLogo == 1) ? R.drawable.durango : R.drawable.durango_logo;
				}
				else if (team.equalsIgnoreCase("furia"))
				{
					return (flagOrLogo == 1) ? R.drawable.furia_roja : R.drawable.furia_roja_logo;
				}
				else if (team.equalsIgnoreCase("hal"))
				{
					return (flagOrLogo == 1) ? R.drawable.halcones : R.drawable.halcones_logo;
				}
				else if (team.equalsIgnoreCase("indu"))
				{
					return (flagOrLogo == 1) ? R.drawable.industriales : R.drawable.industriales_logo;
				}
				else if (team.equalsIgnoreCase("jjal"))
				{
					return (flagOrLogo == 1) ? R.drawable.jaguares : R.drawable.jaguares_logo;
				}
				else if (team.equalsIgnoreCase("jose"))
				{
					return (flagOrLogo == 1) ? R.drawable.san_jose : R.drawable.san_jose_logo;
				}
				else if (team.equalsIgnoreCase("ldora"))
				{
					return (flagOrLogo == 1) ? R.drawable.leones_dorados : R.drawable.leones_dorados_logo;
				}
				else if (team.equalsIgnoreCase("lobo"))
				{
					return (flagOrLogo == 1) ? R.drawable.lobos : R.drawable.lobos_logo;
				}
				else if (team.equalsIgnoreCase("more"))
				{
					return (flagOrLogo == 1) ? R.drawable.morelos : R.drawable.morelos_logo;
				}
				else if (team.equalsIgnoreCase("nezafc"))
				{
					return (flagOrLogo == 1) ? R.drawable.nezafc : R.drawable.nezafc_logo;
				}
				else if (team.equalsIgnoreCase("ast"))
				{
					// These short-key entries have a flag image only. The logo request returns
					// unknown_logo, matching the final fallback.
					return (flagOrLogo == 1) ? R.drawable.ast : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("esp"))
				{
					return (flagOrLogo == 1) ? R.drawable.esp : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("marte"))
				{
					return (flagOrLogo == 1) ? R.drawable.marte : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("moc"))
				{
					return (flagOrLogo == 1) ? R.drawable.moc : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("mor"))
				{
					return (flagOrLogo == 1) ? R.drawable.mor : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("neza"))
				{
					return (flagOrLogo == 1) ? R.drawable.neza : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("oro"))
				{
					return (flagOrLogo == 1) ? R.drawable.oro : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("rce"))
				{
					return (flagOrLogo == 1) ? R.drawable.rce : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("sl"))
				{
					return (flagOrLogo == 1) ? R.drawable.sl : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("tamp"))
				{
					return (flagOrLogo == 1) ? R.drawable.tamp : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("tamp_old"))
				{
					// "tamp_old" is compared as a whole string, so it never collides with "tamp"
					// just above, and each returns its own flag.
					return (flagOrLogo == 1) ? R.drawable.tamp_old : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("uag"))
				{
					return (flagOrLogo == 1) ? R.drawable.uag : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("zaca"))
				{
					return (flagOrLogo == 1) ? R.drawable.zaca : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("vera"))
				{
					return (flagOrLogo == 1) ? R.drawable.vera : R.drawable.unknown_logo;
				}
				else if (team.equalsIgnoreCase("trophy_liga"))
				{
					// Liga MX trophy drawables. Under leagueId 100 the plain trophy keys are
					// answered by the English block first, so these four are reached only with
					// menuLeagueId 1002.
					return R.drawable.lmx_trofeo_liga;
				}
				else if (team.equalsIgnoreCase("trophy_ascenso"))
				{
					return R.drawable.lmx_trofeo_ascenso;
				}
				else if (team.equalsIgnoreCase("trophy_copa"))
				{
					return R.drawable.lmx_trofeo_copa;
				}
				else if (team.equalsIgnoreCase("trophy_femenil"))
				{
					return R.drawable.lmx_trofeo_ligafemenil;
				}
				else if (team.equalsIgnoreCase("trophy_liga_chOfCh"))
				{
					// The chOfCh keys exist only in this block, so they are reached under leagueId
					// 100 as well as 1002. Case in the key does not matter.
					// "trophy_femenil_chOfCh" returns the same drawable as "trophy_femenil".
					return R.drawable.ligamx_campeones;
				}
				else if (team.equalsIgnoreCase("trophy_ascenso_chOfCh"))
				{
					return R.drawable.lmx_trofeo_ascending;
				}
				else if (team.equalsIgnoreCase("trophy_copa_chOfCh"))
				{
					return R.drawable.super_copa_mx;
				}
				else if (team.equalsIgnoreCase("trophy_femenil_chOfCh"))
				{
					return R.drawable.lmx_trofeo_ligafemenil;
				}
				else if (team.equalsIgnoreCase("liga"))
				{
					// Competition keys follow the same rule as in the English block: an image for
					// the flag request and transparent_logo for the logo request.
					return flagOrLogo == 1 ? R.drawable.lmx_liga : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ligafemenil"))
				{
					return flagOrLogo == 1 ? R.drawable.lmx_ligafemenil : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("copa"))
				{
					return flagOrLogo == 1 ? R.drawable.lmx_copa : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ascenso"))
				{
					return flagOrLogo == 1 ? R.drawable.lmx_ascenso : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("seleccion"))
				{
					return flagOrLogo == 1 ? R.drawable.lmx_seleccion : R.drawable.lmx_seleccion_logo;
				}
				else if (team.equalsIgnoreCase("balompie"))
				{
					// "balompie" exists only in this block, so leagueId 100 also reaches it.
					return flagOrLogo == 1 ? R.drawable.lmx_balompie : R.drawable.lmx_balompie_logo;
				}
			}
			// Liga block, third in order. It is reached for leagueId 100 or menu id 1003 when
			// neither earlier block returned. Keys shared with earlier blocks reach here only
			// through 1003 with leagueId not 100.
			if (leagueId == 100 || menuLeagueId == 1003) //Clubes de la Liga
			{
				if (team.equalsIgnoreCase("alme") || team.equalsIgnoreCase("Almeria"))
				{
					return flagOrLogo == 1 ? R.drawable.almeria : R.drawable.almeria_logo;
				}
				else if (team.equalsIgnoreCase("bilb") || team.equalsIgnoreCase("fbilb") || team.equalsIgnoreCase("Athletic Bilbao"))
				{
					return flagOrLogo == 1 ? R.drawable.bilbao : R.drawable.bilbao_logo;
				}
				else if (team.equalsIgnoreCase("amadr") || team.equalsIgnoreCase("famadr") || team.equalsIgnoreCase("Atlético Madrid"))
				{
					return flagOrLogo == 1 ? R.drawable.amadrid : R.drawable.amadrid_logo;
				}
				else if (team.equalsIgnoreCase("barza") || team.equalsIgnoreCase("fbarza") || team.equalsIgnoreCase("Barcelona"))
				{
					return flagOrLogo == 1 ? R.drawable.barza : R.drawable.barza_logo;
				}
				else if (team.equalsIgnoreCase("cadi") || team.equalsIgnoreCase("Cádiz"))
				{
					// Accented full names such as "Cádiz" must carry the accent to match; "Cadiz"
					// falls through to later blocks and ends with the unknown pair.
					return flagOrLogo == 1 ? R.drawable.cadiz : R.drawable.cadiz_logo;
				}
				else if (team.equalsIgnoreCase("celta") || team.equalsIgnoreCase("Celta de Vigo"))
				{
					return flagOrLogo == 1 ? R.drawable.celta : R.drawable.celta_logo;
				}
				else if (team.equalsIgnoreCase("eibar") || team.equalsIgnoreCase("feibar") || team.equalsIgnoreCase("Eibar"))
				{
					return flagOrLogo == 1 ? R.drawable.eibar : R.drawable.eibar_logo;
				}
				else if (team.equalsIgnoreCase("espan") || team.equalsIgnoreCase("fespan") || team.equalsIgnoreCase("Espanyol"))
				{
					return flagOrLogo == 1 ? R.drawable.espanyol : R.drawable.espanyol_logo;
				}
				else if (team.equalsIgnoreCase("geta") || team.equalsIgnoreCase("Getafe"))
				{
					return flagOrLogo == 1 ? R.drawable.getafe : R.drawable.getafe_logo;
				}
				else if (team.equalsIgnoreCase("giro") || team.equalsIgnoreCase("Girona"))
				{
					return flagOrLogo == 1 ? R.drawable.girona : R.drawable.girona_logo;
				}
				else if (team.equalsIgnoreCase("grana") || team.equalsIgnoreCase("Granada"))
				{
					return flagOrLogo == 1 ? R.drawable.granada : R.drawable.granada_logo;
				}
				else if (team.equalsIgnoreCase("hues") || team.equalsIgnoreCase("Huesca"))
				{
					return flagOrLogo == 1 ? R.drawable.huesca : R.drawable.huesca_logo;
				}
				else if (team.equalsIgnoreCase("levan") || team.equalsIgnoreCase("flevan") || team.equalsIgnoreCase("Levante"))
				{
					return flagOrLogo == 1 ? R.drawable.levante : R.drawable.levante_logo;
				}
				else if (team.equalsIgnoreCase("mallo") || team.equalsIgnoreCase("Mallorca"))
				{
					return flagOrLogo == 1 ? R.drawable.mallorca : R.drawable.mallorca_logo;
				}
				else if (team.equalsIgnoreCase("osasu") || team.equalsIgnoreCase("Osasuna"))
				{
					return flagOrLogo == 1 ? R.drawable.osasuna : R.drawable.osasuna_logo;
				}
				else if (team.equalsIgnoreCase("beti") || team.equalsIgnoreCase("fbeti") || team.equalsIgnoreCase("Real Betis"))
				{
					return flagOrLogo == 1 ? R.drawable.rbetis : R.drawable.rbetis_logo;
				}
				else if (team.equalsIgnoreCase("rmadr") || team.equalsIgnoreCase("frmadr") || team.equalsIgnoreCase("Real Madrid"))
				{
					return flagOrLogo == 1 ? R.drawable.rmadrid : R.drawable.rmadrid_logo;
				}
				else if (team.equalsIgnoreCase("fmadr"))
				{
					return flagOrLogo == 1 ? R.drawable.madridcff : R.drawable.madridcff_logo;
				}
				else if (team.equalsIgnoreCase("rayo") || team.equalsIgnoreCase("frayo"))
				{
					// This club accepts the two short keys only; no full-name string reaches this
					// branch.
					return flagOrLogo == 1 ? R.drawable.rvallecano : R.drawable.rvallecano_logo;
				}
				else if (team.equalsIgnoreCase("rsoc") || team.equalsIgnoreCase("frsoc") || team.equalsIgnoreCase("rsocb") || team.equalsIgnoreCase("Real Sociedad"))
				{
					// Four keys return this pair, including the "rsocb" variant. The same shape is
					// used for "villab" below.
					return flagOrLogo == 1 ? R.drawable.rsociedad : R.drawable.rsociedad_logo;
				}
				else if (team.equalsIgnoreCase("sevi") || team.equalsIgnoreCase("fsevi") || team.equalsIgnoreCase("Sevilla"))
				{
					return flagOrLogo == 1 ? R.drawable.sevilla : R.drawable.sevilla_logo;
				}
				else if (team.equalsIgnoreCase("valen") || team.equalsIgnoreCase("fvalen") || team.equalsIgnoreCase("Valencia"))
				{
					return flagOrLogo == 1 ? R.drawable.valencia : R.drawable.valencia_logo;
				}
				else if (team.equalsIgnoreCase("valla") || team.equalsIgnoreCase("Real Valladolid"))
				{
					return flagOrLogo == 1 ? R.drawable.rvalladolid : R.drawable.rvalladolid_logo;
				}
				else if (team.equalsIgnoreCase("villa") || team.equalsIgnoreCase("fvilla") || team.equalsIgnoreCase("villab") || team.equalsIgnoreCase("Villarreal"))
				{
					return flagOrLogo == 1 ? R.drawable.villarreal : R.drawable.villarreal_logo;
				}
				else if (team.equalsIgnoreCase("alav") || team.equalsIgnoreCase("falav") || team.equalsIgnoreCase("Alavés"))
				{
					return flagOrLogo == 1 ? R.drawable.alaves : R.drawable.alaves_logo;
				}
				else if (team.equalsIgnoreCase("alba") || team.equalsIgnoreCase("Albacete Balompié"))
				{
					return flagOrLogo == 1 ? R.drawable.albacete : R.drawable.albacete_logo;
				}
				else if (team.equalsIgnoreCase("ando") || team.equalsIgnoreCase("Andorra"))
				{
					return flagOrLogo == 1 ? R.drawable.andorra : R.drawable.andorra_logo;
				}
				else if (team.equalsIgnoreCase("burgo") || team.equalsIgnoreCase("Burgos"))
				{
					return flagOrLogo == 1 ? R.drawable.burgos : R.drawable.burgos_logo;
				}
				else if (team.equalsIgnoreCase("carta") || team.equalsIgnoreCase("Cartagena"))
				{
					return flagOrLogo == 1 ? R.drawable.cartagena : R.drawable.cartagena_logo;
				}
				else if (team.equalsIgnoreCase("caste") || team.equalsIgnoreCase("Castellón"))
				{
					return flagOrLogo == 1 ? R.drawable.castellon : R.drawable.castellon_logo;
				}
				else if (team.equalsIgnoreCase("elch") || team.equalsIgnoreCase("Elche"))
				{
					return flagOrLogo == 1 ? R.drawable.elche : R.drawable.elche_logo;
				}
				else if (team.equalsIgnoreCase("ibiza") || team.equalsIgnoreCase("UD Ibiza"))
				{
					return flagOrLogo == 1 ? R.drawable.udibiza : R.drawable.udibiza_logo;
				}
				else if (team.equalsIgnoreCase("legan") || team.equalsIgnoreCase("Leganés"))
				{
					return flagOrLogo == 1 ? R.drawable.leganes : R.drawable.leganes_logo;
				}
				else if (team.equalsIgnoreCase("lugo") || team.equalsIgnoreCase("Lugo"))
				{
					return flagOrLogo == 1 ? R.drawable.lugo : R.drawable.lugo_logo;
				}
				else if (team.equalsIgnoreCase("mala") || team.equalsIgnoreCase("Málaga"))
				{
					return flagOrLogo == 1 ? R.drawable.malaga : R.drawable.malaga_logo;
				}
				else if (team.equalsIgnoreCase("mira") || team.equalsIgnoreCase("Mirandés"))
				{
					return flagOrLogo == 1 ? R.drawable.mirandes : R.drawable.mirandes_logo;
				}
				else if (team.equalsIgnoreCase("palm") || team.equalsIgnoreCase("Las Palmas"))
				{
					return flagOrLogo == 1 ? R.drawable.palmas : R.drawable.palmas_logo;
				}
				else if (team.equalsIgnoreCase("ponfe") || team.equalsIgnoreCase("Ponferradina"))
				{
					return flagOrLogo == 1 ? R.drawable.ponferradina : R.drawable.ponferradina_logo;
				}
				else if (team.equalsIgnoreCase("racin") || team.equalsIgnoreCase("Racing de Santander"))
				{
					return flagOrLogo == 1 ? R.drawable.racing_santander : R.drawable.racing_santander_logo;
				}
				else if (team.equalsIgnoreCase("ovied") || team.equalsIgnoreCase("Real Oviedo"))
				{
					return flagOrLogo == 1 ? R.drawable.roviedo : R.drawable.roviedo_logo;
				}
				else if (team.equalsIgnoreCase("gijon") || team.equalsIgnoreCase("Sporting de Gijón"))
				{
					return flagOrLogo == 1 ? R.drawable.rsgijon : R.drawable.rsgijon_logo;
				}
				else if (team.equalsIgnoreCase("saba") || team.equalsIgnoreCase("Sabadell"))
				{
					return flagOrLogo == 1 ? R.drawable.sabadell : R.drawable.sabadell_logo;
				}
				else if (team.equalsIgnoreCase("tene") || team.equalsIgnoreCase("Tenerife"))
				{
					return flagOrLogo == 1 ? R.drawable.tenerife : R.drawable.tenerife_logo;
				}
				else if (team.equalsIgnoreCase("udlogro") || team.equalsIgnoreCase("Logroñés"))
				{
					return flagOrLogo == 1 ? R.drawable.udlogrones : R.drawable.udlogrones_logo;
				}
				else if (team.equalsIgnoreCase("zara") || team.equalsIgnoreCase("Real Zaragoza"))
				{
					return flagOrLogo == 1 ? R.drawable.rzaragoza : R.drawable.rzaragoza_logo;
				}
				else if (team.equalsIgnoreCase("dcoru") || team.equalsIgnoreCase("fdcoru") || team.equalsIgnoreCase("Deportivo la Coruña"))
				{
					return flagOrLogo == 1 ? R.drawable.lacoruna : R.drawable.lacoruna_logo;
				}
				else if (team.equalsIgnoreCase("falha"))
				{
					// The remaining prefixed keys in this block have no full-name alternative and
					// each returns its own drawable pair.
					return flagOrLogo == 1 ? R.drawable.falhama : R.drawable.falhama_logo;
				}
				else if (team.equalsIgnoreCase("fhuelva"))
				{
					return flagOrLogo == 1 ? R.drawable.huelva : R.drawable.huelva_logo;
				}
				else if (team.equalsIgnoreCase("flogro"))
				{
					return flagOrLogo == 1 ? R.drawable.logrono : R.drawable.logrono_logo;
				}
				else if (team.equalsIgnoreCase("fplana"))
				{
					return flagOrLogo == 1 ? R.drawable.fplanas : R.drawable.fplanas_logo;
				}
				else if (team.equalsIgnoreCase("ftene"))
				{
					return flagOrLogo == 1 ? R.drawable.ftenerife : R.drawable.ftenerife_logo;
				}
				else if (team.equalsIgnoreCase("ftere"))
				{
					return flagOrLogo == 1 ? R.drawable.santateresa : R.drawable.santateresa_logo;
				}
				else if (team.contains("2ndDivB"))
				{
					// Substring tests are case-sensitive, so "2ndDivB" and "3raDiv" must appear
					// with exactly this capitalisation somewhere in the key.
					return flagOrLogo == 1 ? R.drawable.laliga_division_2b : R.drawable.laliga_division_2b_logo;
				}
				else if (team.contains("3raDiv"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_division_3era : R.drawable.laliga_division_3era_logo;
				}
				else if (team.equalsIgnoreCase("liga"))
				{
					// These competition and seleccion keys repeat names from the English block.
					// With leagueId 100 the English entries win, so these are reached only through
					// menu id 1003.
					return flagOrLogo == 1 ? R.drawable.laliga_liga : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ligafemenil"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_ligafemenil : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("copa"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_copa : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ascenso"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_ascenso : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("seleccion"))
				{
					return flagOrLogo == 1 ? R.drawable.laliga_seleccion : R.drawable.laliga_seleccion_logo;
				}
				else if (team.equalsIgnoreCase("trophy_liga"))
				{
					// Trophy keys return one drawable whatever flagOrLogo is. Under leagueId 100
					// the English block already answered them.
					return R.drawable.laliga_trofeo_liga;
				}
				else if (team.equalsIgnoreCase("trophy_ascenso"))
				{
					return R.drawable.laliga_trofeo_ascenso;
				}
				else if (team.equalsIgnoreCase("trophy_copa"))
				{
					return R.drawable.laliga_trofeo_copa;
				}
				else if (team.equalsIgnoreCase("trophy_femenil"))
				{
					return R.drawable.laliga_trofeo_ligafemenil;
				}
				else if (team.contains("level3"))
				{
					// The level keys here use different drawables from the English block's level
					// keys. Under leagueId 100 the English tests run first and return, so these
					// three are reached only with menuLeagueId 1003. A "level6" key has no branch
					// here.
					return flagOrLogo == 1 ? R.drawable.level3_primera_rfef : R.drawable.level3_primera_rfef_logo;
				}
				else if (team.contains("level4"))
				{
					return flagOrLogo == 1 ? R.drawable.level4_segunda_rfef : R.drawable.level4_segunda_rfef_logo;
				}
				else if (team.contains("level5"))
				{
					return flagOrLogo == 1 ? R.drawable.level5_tercera_rfef : R.drawable.level5_tercera_rfef_logo;
				}
			}
			// MLS block, last of the league blocks. It runs for leagueId 100 or menu id 1004 when
			// no earlier block returned.
			if (leagueId == 100 || menuLeagueId == 1004) //MLS
			{
				if (team.equalsIgnoreCase("aust") || team.equalsIgnoreCase("Austin"))
				{
					return flagOrLogo == 1 ? R.drawable.austin : R.drawable.austin_logo;
				}
				else if (team.equalsIgnoreCase("atla") || team.equalsIgnoreCase("Atlanta United"))
				{
					return flagOrLogo == 1 ? R.drawable.atlanta : R.drawable.atlanta_logo;
				}
				else if (team.equalsIgnoreCase("charlo") || team.equalsIgnoreCase("Charlotte"))
				{
					return flagOrLogo == 1 ? R.drawable.charlotte : R.drawable.charlotte_logo;
				}
				else if (team.equalsIgnoreCase("chic") || team.equalsIgnoreCase("Chicago Fire"))
				{
					return flagOrLogo == 1 ? R.drawable.chicago : R.drawable.chicago_logo;
				}
				else if (team.equalsIgnoreCase("cinci") || team.equalsIgnoreCase("Cincinnati"))
				{
					return flagOrLogo == 1 ? R.drawable.cincinnati : R.drawable.cincinnati_logo;
				}
				else if (team.equalsIgnoreCase("colo") || team.equalsIgnoreCase("Colorado Rapids"))
				{
					return flagOrLogo == 1 ? R.drawable.colorado : R.drawable.colorado_logo;
				}
				else if (team.equalsIgnoreCase("colu") || team.equalsIgnoreCase("Columbus Crew"))
				{
					return flagOrLogo == 1 ? R.drawable.columbus : R.drawable.columbus_logo;
				}
				else if (team.equalsIgnoreCase("dall") || team.equalsIgnoreCase("Dallas"))
				{
					return flagOrLogo == 1 ? R.drawable.dallas : R.drawable.dallas_logo;
				}
				else if (team.equalsIgnoreCase("dc") || team.equalsIgnoreCase("DC United"))
				{
					return flagOrLogo == 1 ? R.drawable.dc_united : R.drawable.dc_united_logo;
				}
				else if (team.equalsIgnoreCase("gala") || team.equalsIgnoreCase("LA Galaxy"))
				{
					return flagOrLogo == 1 ? R.drawable.galaxy : R.drawable.galaxy_logo;
				}
				else if (team.equalsIgnoreCase("hous") || team.equalsIgnoreCase("Houston Dynamo"))
				{
					return flagOrLogo == 1 ? R.drawable.houston : R.drawable.houston_logo;
				}
				else if (team.equalsIgnoreCase("sjose") || team.equalsIgnoreCase("San Jose Earthquakes"))
				{
					// "sjose" is a whole-string key, distinct from "jose" in the Liga MX block.
					// The two never collide, even under leagueId 100.
					return flagOrLogo == 1 ? R.drawable.sanjose : R.drawable.sanjose_logo;
				}
				else if (team.equalsIgnoreCase("kans") || team.equalsIgnoreCase("Sporting Kansas City"))
				{
					return flagOrLogo == 1 ? R.drawable.kansas : R.drawable.kansas_logo;
				}
				else if (team.equalsIgnoreCase("lafc") || team.equalsIgnoreCase("Los Angeles FC"))
				{
					return flagOrLogo == 1 ? R.drawable.lafc : R.drawable.lafc_logo;
				}
				else if (team.equalsIgnoreCase("miami") || team.equalsIgnoreCase("Inter Miami"))
				{
					return flagOrLogo == 1 ? R.drawable.miami : R.drawable.miami_logo;
				}
				else if (team.equalsIgnoreCase("minne") || team.equalsIgnoreCase("Minnesota United"))
				{
					return flagOrLogo == 1 ? R.drawable.minnesota : R.drawable.minnesota_logo;
				}
				else if (team.equalsIgnoreCase("montrl") || team.equalsIgnoreCase("Montréal"))
				{
					return flagOrLogo == 1 ? R.drawable.montreal : R.drawable.montreal_logo;
				}
				else if (team.equalsIgnoreCase("nash") || team.equalsIgnoreCase("Nashville"))
				{
					return flagOrLogo == 1 ? R.drawable.nashville : R.drawable.nashville_logo;
				}
				else if (team.equalsIgnoreCase("newe") || team.equalsIgnoreCase("New England Revolution"))
				{
					return flagOrLogo == 1 ? R.drawable.newengland : R.drawable.newengland_logo;
				}
				else if (team.equalsIgnoreCase("ny") || team.equalsIgnoreCase("New York City"))
				{
					return flagOrLogo == 1 ? R.drawable.newyork : R.drawable.newyork_logo;
				}
				else if (team.equalsIgnoreCase("orla") || team.equalsIgnoreCase("Orlando City"))
				{
					return flagOrLogo == 1 ? R.drawable.orlando : R.drawable.orlando_logo;
				}
				else if (team.equalsIgnoreCase("phil") || team.equalsIgnoreCase("Philadelphia Union"))
				{
					return flagOrLogo == 1 ? R.drawable.philadelphia : R.drawable.philadelphia_logo;
				}
				else if (team.equalsIgnoreCase("port") || team.equalsIgnoreCase("Portland Timbers"))
				{
					return flagOrLogo == 1 ? R.drawable.portland : R.drawable.portland_logo;
				}
				else if (team.equalsIgnoreCase("redb") || team.equalsIgnoreCase("NY Red Bulls"))
				{
					return flagOrLogo == 1 ? R.drawable.redbull : R.drawable.redbull_logo;
				}
				else if (team.equalsIgnoreCase("salt") || team.equalsIgnoreCase("Real Salt Lake"))
				{
					return flagOrLogo == 1 ? R.drawable.realsalt : R.drawable.realsalt_logo;
				}
				else if (team.equalsIgnoreCase("seat") || team.equalsIgnoreCase("Seattle Sounders"))
				{
					return flagOrLogo == 1 ? R.drawable.seattle : R.drawable.seattle_logo;
				}
				else if (team.equalsIgnoreCase("toro") || team.equalsIgnoreCase("Toronto"))
				{
					return flagOrLogo == 1 ? R.drawable.toronto : R.drawable.toronto_logo;
				}
				else if (team.equalsIgnoreCase("vanc") || team.equalsIgnoreCase("Vancouver Whitecaps"))
				{
					return flagOrLogo == 1 ? R.drawable.vancouver : R.drawable.vancouver_logo;
				}
				else if (team.equalsIgnoreCase("fangel"))
				{
					// The prefixed keys from here to "fwash" have no full-name form and each has
					// its own flag and logo pair.
					return flagOrLogo == 1 ? R.drawable.fangel : R.drawable.fangel_logo;
				}
				else if (team.equalsIgnoreCase("fcaro"))
				{
					return flagOrLogo == 1 ? R.drawable.fnorthcarolina : R.drawable.fnorthcarolina_logo;
				}
				else if (team.equalsIgnoreCase("fchic"))
				{
					return flagOrLogo == 1 ? R.drawable.fchicago : R.drawable.fchicago_logo;
				}
				else if (team.equalsIgnoreCase("fdiego"))
				{
					return flagOrLogo == 1 ? R.drawable.fdiego : R.drawable.fdiego_logo;
				}
				else if (team.equalsIgnoreCase("fhous"))
				{
					return flagOrLogo == 1 ? R.drawable.fhouston : R.drawable.fhouston_logo;
				}
				else if (team.equalsIgnoreCase("fkans"))
				{
					return flagOrLogo == 1 ? R.drawable.fkansas : R.drawable.fkansas_logo;
				}
				else if (team.equalsIgnoreCase("floui"))
				{
					return flagOrLogo == 1 ? R.drawable.flouisville : R.drawable.flouisville_logo;
				}
				else if (team.equalsIgnoreCase("fnj"))
				{
					return flagOrLogo == 1 ? R.drawable.fnj : R.drawable.fnj_logo;
				}
				else if (team.equalsIgnoreCase("forla"))
				{
					return flagOrLogo == 1 ? R.drawable.forlando : R.drawable.forlando_logo;
				}
				else if (team.equalsIgnoreCase("fport"))
				{
					return flagOrLogo == 1 ? R.drawable.fportland : R.drawable.fportland_logo;
				}
				else if (team.equalsIgnoreCase("frei"))
				{
					return flagOrLogo == 1 ? R.drawable.freign : R.drawable.freign_logo;
				}
				else if (team.equalsIgnoreCase("fwash"))
				{
					return flagOrLogo == 1 ? R.drawable.fwashington : R.drawable.fwashington_logo;
				}
				else if (team.equalsIgnoreCase("trophy_liga"))
				{
					// "trophy_liga", "trophy_copa" and "trophy_femenil" are answered by the
					// English block under leagueId 100. Here they are reached with menu id 1004.
					return R.drawable.mls_trofeo_liga;
				}
				else if (team.equalsIgnoreCase("trophy_shield"))
				{
					// "trophy_shield" appears only in this block, so it is reached under leagueId
					// 100 as well.
					return R.drawable.mls_trofeo_shield;
				}
				else if (team.equalsIgnoreCase("trophy_copa"))
				{
					return R.drawable.mls_trofeo_copa;
				}
				else if (team.equalsIgnoreCase("trophy_femenil"))
				{
					return R.drawable.mls_trofeo_ligafemenil;
				}
				else if (team.equalsIgnoreCase("liga"))
				{
					// This block has "liga", "ligafemenil" and "seleccion" but no "copa" or
					// "ascenso". With menu id 1004, those two keys fall through to the shared
					// block below and end with the unknown pair.
					return flagOrLogo == 1 ? R.drawable.mls_liga : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("ligafemenil"))
				{
					return flagOrLogo == 1 ? R.drawable.mls_ligafemenil : R.drawable.transparent_logo;
				}
				else if (team.equalsIgnoreCase("seleccion"))
				{
					return flagOrLogo == 1 ? R.drawable.mls_seleccion : R.drawable.mls_seleccion_logo;
				}
			}

			// Shared block, checked on every call that gets this far, whatever leagueId and
			// menuLeagueId are. It is one else-if chain, so the first matching test returns and
			// the order below decides overlaps.
			if (team.equalsIgnoreCase("uefa")) return flagOrLogo == 1 ? R.drawable.uefa : R.drawable.uefa_logo;
			else if (team.equalsIgnoreCase("conmebol"))
			{
				return flagOrLogo == 1 ? R.drawable.conmebol : R.drawable.conmebol_logo;
			}
			else if (team.equalsIgnoreCase("concacaf"))
			{
				return flagOrLogo == 1 ? R.drawable.concacaf : R.drawable.concacaf_logo;
			}
			else if (team.equalsIgnoreCase("trophy_uefach"))
			{
				// Both trophy keys return one drawable regardless of flagOrLogo.
				return R.drawable.uefach_trophy;
			}
			else if (team.equalsIgnoreCase("trophy_worldcup"))
			{
				return R.drawable.world_cup_trophy;
			}

			else if (team.equalsIgnoreCase("ajax"))
			{
				// Some clubs here match only a short key with equalsIgnoreCase. Others also accept
				// a case-sensitive substring of the full name.
				return flagOrLogo == 1 ? R.drawable.ajax : R.drawable.ajax_logo;
			}
			else if (team.contains("Bayern München") || team.equalsIgnoreCase("munich"))
			{
				// contains matches the name anywhere, so "FC Bayern München" also matches. "bayern
				// münchen" in lower case does not, because substring tests keep case.
				return flagOrLogo == 1 ? R.drawable.munich : R.drawable.munich_logo;
			}
			else if (team.contains("Benfica") || team.equalsIgnoreCase("benf"))
			{
				return flagOrLogo == 1 ? R.drawable.benfica : R.drawable.benfica_logo;
			}
			else if (team.contains("Borussia Dortmund") || team.equalsIgnoreCase("dortm"))
			{
				return flagOrLogo == 1 ? R.drawable.borussia_dortmund : R.drawable.borussia_dortmund_logo;
			}
			else if (team.equalsIgnoreCase("bmonch"))
			{
				// Flag-only entries like this return unknown_logo for a logo request.
				return flagOrLogo == 1 ? R.drawable.borussia_monchengladbach : R.drawable.unknown_logo;
			}
			else if (team.contains("Brugge") || team.equalsIgnoreCase("brugg"))
			{
				return flagOrLogo == 1 ? R.drawable.brugge : R.drawable.brugge_logo;
			}
			else if (team.contains("Celtic") || team.equalsIgnoreCase("celti"))
			{
				return flagOrLogo == 1 ? R.drawable.celtic : R.drawable.celtic_logo;
			}
			else if (team.contains("København") || team.equalsIgnoreCase("copen"))
			{
				return flagOrLogo == 1 ? R.drawable.copenhague : R.drawable.copenhague_logo;
			}
			else if (team.equalsIgnoreCase("crvena"))
			{
				return flagOrLogo == 1 ? R.drawable.crvena_zvezda : R.drawable.unknown_logo;
			}
			else if (team.contains("Dinamo Zagreb") || team.equalsIgnoreCase("zagreb"))
			{
				return flagOrLogo == 1 ? R.drawable.dinamo_zagreb : R.drawable.dinamo_zagreb_logo;
			}
			else if (team.contains("Eintracht Frankfurt") || team.equalsIgnoreCase("eintra"))
			{
				return flagOrLogo == 1 ? R.drawable.eintracht_frankfurt : R.drawable.eintracht_frankfurt_logo;
			}
			else if (team.equalsIgnoreCase("etienn"))
			{
				return flagOrLogo == 1 ? R.drawable.saint_etienne : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("feyen"))
			{
				return flagOrLogo == 1 ? R.drawable.feyenoord_rotterdam : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("fioren"))
			{
				return flagOrLogo == 1 ? R.drawable.fiorentina : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("hamb"))
			{
				return flagOrLogo == 1 ? R.drawable.hamburger : R.drawable.unknown_logo;
			}
			else if (team.contains("Internazionale Milano") || team.equalsIgnoreCase("inter"))
			{
				return flagOrLogo == 1 ? R.drawable.inter : R.drawable.inter_logo;
			}
			else if (team.contains("Juventus") || team.equalsIgnoreCase("juve"))
			{
				return flagOrLogo == 1 ? R.drawable.juventus : R.drawable.juventus_logo;
			}
			else if (team.contains("Leipzig") || team.equalsIgnoreCase("leipz"))
			{
				return flagOrLogo == 1 ? R.drawable.leipzig : R.drawable.leipzig_logo;
			}
			else if (team.contains("Leverkusen") || team.equalsIgnoreCase("leverk"))
			{
				return flagOrLogo == 1 ? R.drawable.bayer_leverkusen : R.drawable.bayer_leverkusen_logo;
			}
			else if (team.contains("Maccabi Haifa") || team.equalsIgnoreCase("haifa"))
			{
				return flagOrLogo == 1 ? R.drawable.maccabi_haifa : R.drawable.maccabi_haifa_logo;
			}
			else if (team.contains("AC Milan") || team.equalsIgnoreCase("milan"))
			{
				// Only the exact substring "AC Milan" or the whole key "milan" matches, so "Milan"
				// alone, with a capital and no prefix, falls through.
				return flagOrLogo == 1 ? R.drawable.milan : R.drawable.milan_logo;
			}
			else if (team.equalsIgnoreCase("malmo"))
			{
				return flagOrLogo == 1 ? R.drawable.malmo : R.drawable.unknown_logo;
			}
			else if (team.contains("Marseille") || team.equalsIgnoreCase("marse"))
			{
				return flagOrLogo == 1 ? R.drawable.marseille : R.drawable.marseille_logo;
			}
			else if (team.equalsIgnoreCase("monaco"))
			{
				return flagOrLogo == 1 ? R.drawable.monaco : R.drawable.unknown_logo;
			}
			else if (team.contains("Napoli") || team.equalsIgnoreCase("napo"))
			{
				return flagOrLogo == 1 ? R.drawable.napoli : R.drawable.napoli_logo;
			}
			else if (team.equalsIgnoreCase("panath"))
			{
				return flagOrLogo == 1 ? R.drawable.panathinaikos : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("prtizn"))
			{
				return flagOrLogo == 1 ? R.drawable.partizan : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("porto"))
			{
				// "porto" is a whole-string key with both images. Unlike neighbouring clubs, no
				// full-name substring test is made.
				return flagOrLogo == 1 ? R.drawable.porto : R.drawable.porto_logo;
			}
			else if (team.contains("Paris Saint-Germain") || team.equalsIgnoreCase("psg"))
			{
				return flagOrLogo == 1 ? R.drawable.psg : R.drawable.psg_logo;
			}
			else if (team.equalsIgnoreCase("psv"))
			{
				return flagOrLogo == 1 ? R.drawable.psv : R.drawable.unknown_logo;
			}

			else if (team.contains("Rangers") || team.equalsIgnoreCase("range"))
			{
				// Any key containing "Rangers" lands here unless an enabled league block returned
				// first. "Queens Park Rangers" returns the queens pair when the English block
				// runs. With menu id 1003, for example, it reaches this branch and gets rangers.
				return flagOrLogo == 1 ? R.drawable.rangers : R.drawable.rangers_logo;
			}
			else if (team.equalsIgnoreCase("reims"))
			{
				return flagOrLogo == 1 ? R.drawable.reims : R.drawable.unknown_logo;
			}
			else if (team.equalsIgnoreCase("roma"))
			{
				return flagOrLogo == 1 ? R.drawable.roma : R.drawable.roma_logo;
			}
			else if (team.contains("Salzburg") || team.equalsIgnoreCase("salz"))
			{
				return flagOrLogo == 1 ? R.drawable.salzburg : R.drawable.salzburg_logo;
			}
			else if (team.equalsIgnoreCase("sampd"))
			{
				return flagOrLogo == 1 ? R.drawable.sampdoria : R.drawable.unknown_logo;
			}
			else if (team.contains("Shajtar Donetsk") || team.equalsIgnoreCase("shakh"))
			{
				return flagOrLogo == 1 ? R.drawable.shajtar_donetsk : R.drawable.shajtar_donetsk_logo;
			}
			else if (team.contains("Sporting") || team.equalsIgnoreCase("sprtn"))
			{
				// The "Sporting" substring also occurs in full names from the league blocks.
				// "Sporting Kansas City" returns the kansas pair when the MLS block runs. With
				// menu id 1001 it skips that block and reaches this branch. "sport" is the
				// Portugal key further down and does not match here, because the substring test
				// needs the full word with capital S.
				return flagOrLogo == 1 ? R.drawable.sporting : R.drawable.sporting_logo;
			}
			else if (team.equalsIgnoreCase("steaua"))
			{
				return flagOrLogo == 1 ? R.drawable.steaua_bucuresti : R.drawable.unknown_logo;
			}
			else if (team.contains("Viktoria Plzeň") || team.equalsIgnoreCase("vplzen"))
			{
				return flagOrLogo == 1 ? R.drawable.viktoria_plzen : R.drawable.viktoria_plzen_logo;
			}
			else if (team.contains("Alemania") || team.equalsIgnoreCase("salem"))
			{
				// National teams are matched by their Spanish name as a case-sensitive substring,
				// or by a short key compared as a whole string ignoring case. The first listed
				// name found in the key wins.
				return flagOrLogo == 1 ? R.drawable.alemania_seleccion_flag : R.drawable.alemania_seleccion_logo;
			}
			else if (team.contains("Arabia Saudita") || team.equalsIgnoreCase("sasau"))
			{
				return flagOrLogo == 1 ? R.drawable.arabiasaudita_seleccion_flag : R.drawable.arabiasaudita_seleccion_logo;
			}
			else if (team.contains("Argentina") || team.equalsIgnoreCase("sarge"))
			{
				return flagOrLogo == 1 ? R.drawable.argentina_seleccion_flag : R.drawable.argentina_seleccion_logo;
			}
			else if (team.contains("Australia") || team.equalsIgnoreCase("saust"))
			{
				return flagOrLogo == 1 ? R.drawable.australia_seleccion_flag : R.drawable.australia_seleccion_logo;
			}
			else if (team.contains("Bélgica") || team.equalsIgnoreCase("sbelg"))
			{
				return flagOrLogo == 1 ? R.drawable.belgica_seleccion_flag : R.drawable.belgica_seleccion_logo;
			}
			else if (team.contains("Brasil") || team.equalsIgnoreCase("sbras"))
			{
				return flagOrLogo == 1 ? R.drawable.brasil_seleccion_flag : R.drawable.brasil_seleccion_logo;
			}
			else if (team.contains("Camerún") || team.equalsIgnoreCase("scame"))
			{
				return flagOrLogo == 1 ? R.drawable.camerun_seleccion_flag : R.drawable.camerun_seleccion_logo;
			}
			else if (team.contains("Canadá") || team.equalsIgnoreCase("scana"))
			{
				return flagOrLogo == 1 ? R.drawable.canada_seleccion_flag : R.drawable.canada_seleccion_logo;
			}
			else if (team.contains("Chile"))
			{
				// "Chile", "Colombia" and "Perú" have no short key. Their flag request returns
				// unknown, the same id as the final fallback, while the logo request gets a real
				// logo.
				return flagOrLogo == 1 ? R.drawable.unknown : R.drawable.chile_seleccion_logo;
			}
			else if (team.contains("Colombia"))
			{
				return flagOrLogo == 1 ? R.drawable.unknown : R.drawable.colombia_seleccion_logo;
			}
			else if (team.contains("Corea del Sur") || team.equalsIgnoreCase("score"))
			{
				return flagOrLogo == 1 ? R.drawable.surkorea_seleccion_flag : R.drawable.surkorea_seleccion_logo;
			}
			else if (team.contains("Costa Rica") || team.equalsIgnoreCase("scric"))
			{
				return flagOrLogo == 1 ? R.drawable.costarica_seleccion_flag : R.drawable.costarica_seleccion_logo;
			}
			else if (team.contains("Croacia") || team.equalsIgnoreCase("scroa"))
			{
				return flagOrLogo == 1 ? R.drawable.croacia_seleccion_flag : R.drawable.croacia_seleccion_logo;
			}
			else if (team.contains("Dinamarca") || team.equalsIgnoreCase("sdina"))
			{
				return flagOrLogo == 1 ? R.drawable.dinamarca_seleccion_flag : R.drawable.dinamarca_seleccion_logo;
			}
			else if (team.contains("Ecuador") || team.equalsIgnoreCase("secua"))
			{
				return flagOrLogo == 1 ? R.drawable.ecuador_seleccion_flag : R.drawable.ecuador_seleccion_logo;
			}
			else if (team.contains("España") || team.equalsIgnoreCase("sespa"))
			{
				// Spain reuses laliga_seleccion_logo, the same logo the Liga block gives for
				// "seleccion". The flag is laliga_seleccion_flag rather than the laliga_seleccion
				// drawable used there.
				return flagOrLogo == 1 ? R.drawable.laliga_seleccion_flag : R.drawable.laliga_seleccion_logo;
			}
			else if (team.contains("Estados Unidos") || team.equalsIgnoreCase("seeuu"))
			{
				// The Estados Unidos, Inglaterra and México branches likewise reuse the mls,
				// premier and lmx seleccion drawable families from the league blocks.
				return flagOrLogo == 1 ? R.drawable.mls_seleccion_flag : R.drawable.mls_seleccion_logo;
			}
			else if (team.contains("Francia") || team.equalsIgnoreCase("sfran"))
			{
				return flagOrLogo == 1 ? R.drawable.francia_seleccion_flag : R.drawable.francia_seleccion_logo;
			}
			else if (team.contains("Gales") || team.equalsIgnoreCase("sgale"))
			{
				return flagOrLogo == 1 ? R.drawable.gales_seleccion_flag : R.drawable.gales_seleccion_logo;
			}
			else if (team.contains("Ghana") || team.equalsIgnoreCase("sghan"))
			{
				return flagOrLogo == 1 ? R.drawable.ghana_seleccion_flag : R.drawable.ghana_seleccion_logo;
			}
			else if (team.contains("Inglaterra") || team.equalsIgnoreCase("singl"))
			{
				return flagOrLogo == 1 ? R.drawable.premier_seleccion_flag : R.drawable.premier_seleccion_logo;
			}
			else if (team.contains("Irán") || team.equalsIgnoreCase("siran"))
			{
				return flagOrLogo == 1 ? R.drawable.iran_seleccion_flag : R.drawable.iran_seleccion_logo;
			}
			else if (team.contains("Italia") || team.equalsIgnoreCase("sital"))
			{
				return flagOrLogo == 1 ? R.drawable.italia_seleccion_flag : R.drawable.italia_seleccion_logo;
			}
			else if (team.contains("Japón") || team.equalsIgnoreCase("sjapo"))
			{
				return flagOrLogo == 1 ? R.drawable.japon_seleccion_flag : R.drawable.japon_seleccion_logo;
			}
			else if (team.contains("Catar") || team.equalsIgnoreCase("scata"))
			{
				// This branch is reached by "Catar" or "scata". A key spelled any other way finds
				// no match and ends with the unknown pair.
				return flagOrLogo == 1 ? R.drawable.qatar_seleccion_flag : R.drawable.qatar_seleccion_logo;
			}
			else if (team.contains("Marruecos") || team.equalsIgnoreCase("smarr"))
			{
				return flagOrLogo == 1 ? R.drawable.marruecos_seleccion_flag : R.drawable.marruecos_seleccion_logo;
			}
			else if (team.contains("México") || team.equalsIgnoreCase("smexi"))
			{
				return flagOrLogo == 1 ? R.drawable.lmx_seleccion_flag : R.drawable.lmx_seleccion_logo;
			}
			else if (team.contains("Países Bajos") || team.equalsIgnoreCase("spbaj"))
			{
				return flagOrLogo == 1 ? R.drawable.paises_bajos_seleccion_flag : R.drawable.paises_bajos_seleccion_logo;
			}
			else if (team.contains("Perú"))
			{
				return flagOrLogo == 1 ? R.drawable.unknown : R.drawable.peru_seleccion_logo;
			}
			else if (team.contains("Polonia") || team.equalsIgnoreCase("spolo"))
			{
				return flagOrLogo == 1 ? R.drawable.polonia_seleccion_flag : R.drawable.polonia_seleccion_logo;
			}
			else if (team.contains("Portugal") || team.equalsIgnoreCase("sport"))
			{
				// "sport" is compared as a whole string and ignores case, so "SPORT" matches here,
				// but a key such as "sporting" does not.
				return flagOrLogo == 1 ? R.drawable.portugal_seleccion_flag : R.drawable.portugal_seleccion_logo;
			}
			else if (team.contains("Senegal") || team.equalsIgnoreCase("ssene"))
			{
				return flagOrLogo == 1 ? R.drawable.senegal_seleccion_flag : R.drawable.senegal_seleccion_logo;
			}
			else if (team.contains("Serbia") || team.equalsIgnoreCase("sserb"))
			{
				return flagOrLogo == 1 ? R.drawable.serbia_seleccion_flag : R.drawable.serbia_seleccion_logo;
			}
			else if (team.contains("Suiza") || team.equalsIgnoreCase("ssuiz"))
			{
				return flagOrLogo == 1 ? R.drawable.suiza_seleccion_flag : R.drawable.suiza_seleccion_logo;
			}
			else if (team.contains("Túnez") || team.equalsIgnoreCase("stune"))
			{
				return flagOrLogo == 1 ? R.drawable.tunez_seleccion_flag : R.drawable.tunez_seleccion_logo;
			}
			else if (team.contains("Uruguay") || team.equalsIgnoreCase("surug"))
			{
				return flagOrLogo == 1 ? R.drawable.uruguay_seleccion_flag : R.drawable.uruguay_seleccion_logo;
			}
			else if (team.contains("Hungría") || team.equalsIgnoreCase("shung"))
			{
				// The last three national teams have flag images only. The logo request returns
				// unknown_logo.
				return flagOrLogo == 1 ? R.drawable.hungria_seleccion_flag : R.drawable.unknown_logo;
			}
			else if (team.contains("Rep. Checa") || team.equalsIgnoreCase("srche"))
			{
				return flagOrLogo == 1 ? R.drawable.republica_checa_seleccion_flag : R.drawable.unknown_logo;
			}
			else if (team.contains("Suecia") || team.equalsIgnoreCase("ssuec"))
			{
				return flagOrLogo == 1 ? R.drawable.suecia_seleccion_flag : R.drawable.unknown_logo;
			}

		}
		catch (Exception e)
		{
			// Any exception is logged with its toString under the tag getFlagVal, for example the
			// NullPointerException from a null team or anything raised by getMenuLeagueId. Control
			// then falls to the default return below.
			Log.e("getFlagVal", e.toString());
		}
		// Reached when no branch matched, because no block or chain has a closing else, and after
		// any caught exception. flagOrLogo 1 gives unknown; every other value, including 0 or
		// negatives, gives unknown_logo.
		return flagOrLogo == 1 ? R.drawable.unknown : R.drawable.unknown_logo;
	}
}
