/*
 * Holds two parallel constant arrays, country codes and display names, in which the same index in
 * each refers to one country. Both arrays hold 98 entries, so index 0 pairs "BR" with "Brazil" and
 * index 21 pairs "FL" with "Finland". Any insertion, removal or reorder must be made in both
 * arrays at the same position, or every later pair shifts out of line.
 */
package app.holidays;

/**
 * As interface fields, both arrays are implicitly public, static and final; the array references
 * cannot be reassigned, but their elements can still be changed by any code that reads them.
 */
public interface CountryData {
    /**
     * Codes are not uniform in length: most have two letters and some have three, such as "SRL" at
     * index 38 and "PAK" at index 39, so callers should not assume a fixed width. A blank line
     * splits the first 55 entries, ending with "UY" at index 54, from the rest; it has no effect
     * on the indices.
     */
    String[] countryCodes = new String[]{
            "BR",
            "US",
            "GB",
            "FR",
            "DE",
            "IT",
            "PT",
            "GR",
            "ES",
            "AR",
            "CN",
            "MY",
            "MX",
            "CA",
            "AU",
            "SG",
            "IN",
            "PL",
            "HU",
            "CZ",
            "IL",
            "FL",
            "TH",
            "ID",
            "RU",
            "UA",
            "TR",
            "AE",
            "SA",
            "JA",
            "KR",
            "NZ",
            "ZA",
            "AT",
            "HK",
            "NL",
            "CH",
            "IE",
            "SRL",// sri lanka
            "PAK",// pakistan
            "SE",// sweden
            "DK",// denmark
            "CO",// colombia
            "VN",// vietnam
            "BE",// belgium
            "BAN",// bangladesh
            "BO",// bolivia
            "CL",// chile
            "HR",// croatia
            "MAU",// mauritius
            "NO",// norway
            "PY",// paraguay
            "PE",// peru
            "PH",// philippines
            "UY",// uruguay

            "AFG",//Afghanistan
            "AL",//Albania
            "DZ",//Algeria
            "AMS",//American Samoa
            "AND",//Andorra
            "ANG",//Angola
            "ANU",//Anguilla
            "BAR",//Antigua and Barbuda
            "ARM",//Armenia
            "ARU",//Aruba
            "AZE",//Azerbaijan
            "BH",//Bahrain
            "BAB",//Barbados
            "BY",//Belarus
            "BEL",//Belize
            "BER",//Bermuda
            "BHU",//Bhutan
            "BOT",//Botswana
            "BRU",//Brunei
            "BG",//Bulgaria
            "GEO",
            "IS",
            "KHC",
            "LAS",
            "LV",
            "LT",
            "RS",
            "SL",
            "MMN",
            "KGY",
            "MK",
            "MNG",
            "NPL",
            "EGY",
            "SIN",
            "OM",
            "ERI",
            "VE",
            "SUR",
            "FIJ",
            "BEN",// benin
            "SY",// Syria (SYR)
            "JO",// Jordan (JOR)


    };


    /**
     * Same order as countryCodes, with the trailing comment marking index 0. The pairing holds to
     * the end: "Uruguay" sits at 54 to match "UY" although this array has no blank line there,
     * "Sri Lanka" at 38 matches "SRL", and "Jordan" at 97 matches "JO" as the last pair.
     */
    String[] countryNames = new String[]{
            "Brazil",//0
            "USA",
            "UK",
            "France",
            "Germany",
            "Italy",
            "Portugal",
            "Greece",
            "Spain",
            "Argentina",
            "China",
            "Malaysia",
            "Mexico",
            "Canada",
            "Australia",
            "Singapore",
            "India",
            "Poland",
            "Hungary",
            "Czech Republic",
            "Israel",
            "Finland",
            "Thailand",
            "Indonesia",
            "Russia",
            "Ukraine",
            "Turkey",
            "UAE",
            "Saudi Arabia",
            "Japan",
            "South Korea",
            "New Zealand",
            "South Africa",
            "Austria",
            "Hong Kong",
            "Netherlands",
            "Switzerland",
            "Ireland",
            "Sri Lanka",
            "Pakistan",
            "Sweden",
            "Denmark",
            "Colombia",
            "Vietnam",
            "Belgium",
            "Bangladesh",
            "Bolivia",
            "Chile",
            "Croatia",
            "Mauritius",
            "Norway",
            "Paraguay",
            "Peru",
            "Philippines",
            "Uruguay",
            "Afghanistan",
            "Albania",
            "Algeria",
            "American Samoa",
            "Andorra",
            "Angola",
            "Anguilla",
            "Barbuda",
            "Armenia",
            "Aruba",
            "Azerbaijan",
            "Bahrain",
            "Barbados",
            "Belarus",
            "Belize",
            "Bermuda",
            "Bhutan",
            "Botswana",
            "Brunei",
            "Bulgaria",
            "Georgia",
            "Iceland",
            "Cambodia",
            "Laos",
            "Latvia",
            "Lithuania",
            "Serbia",
            "Slovenia",
            "Myanmar",
            "Kyrgyzstan",
            "Macedonia",
            "Mongolian",
            "Nepal",
            "Egypt",
            "Sint Maarten",
            "Oman",
            "Eritrea",
            "Venezuela",
            "Suriname",
            "Fiji",
            "Benin",
            "Syria",
            "Jordan",

    };
}
