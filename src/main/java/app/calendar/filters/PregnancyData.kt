/*
 * Builds the per-week bundle of pregnancy content: getWeekInfo combines text entries from a
 * PregnancyInfoStore with fixed tables of numbers and media addresses for one week. The class
 * holds a language code, its own store instance and six read-only maps keyed by week 1 through 42.
 * A call filters the store entries by week, picks each title and text by language, sorts the
 * resulting cards and looks up every table with week 42 as the default. It then passes everything
 * to a PregnancyWeekInfo, splitting the cards into two lists. Only the constructor has to run
 * before getWeekInfo.
 */
package app.calendar.filters

import app.cycle.ComparatorByKind
import pregnancy.PregnancyInfoCard
import pregnancy.PregnancyInfoStore
import pregnancy.PregnancyWeekInfo

/**
 * Built from a language code alone. Each instance creates its own PregnancyInfoStore, so two
 * instances never share a store object. Every week lookup goes through getWeekInfo, which reads
 * the tables below by week number and filters the store entries by that same number.
 */
class PregnancyData(userLanguage: String) {
    /**
     * Used as given as the key for both titles and texts in every store entry, with no trimming or
     * case change, so it must match the store's keys exactly. If a key is missing or its value is
     * empty, getWeekInfo uses the "en" value instead.
     */
    val language: String = userLanguage
    /**
     * Created once per PregnancyData and read on each getWeekInfo call through its infos
     * collection, which is filtered by order. Nothing in this class writes to it.
     */
    val store = PregnancyInfoStore()

    /**
     * One integer per week, with every key from 1 through 42 present. Values never decrease from
     * one week to the next: weeks 1 to 7 are 0, week 8 is 20, and weeks 40, 41 and 42 all hold
     * 3619. Key 42 is present, so the weightGrams[42]!! fallback in getWeekInfo cannot throw, and
     * a week outside the table, such as 0 or 43, reports 3619.
     */
    val weightGrams =
        mapOf(
            1 to 0,
            2 to 0,
            3 to 0,
            4 to 0,
            5 to 0,
            6 to 0,
            7 to 0,
            8 to 20,
            9 to 27,
            10 to 35,
            11 to 45,
            12 to 58,
            13 to 73,
            14 to 93,
            15 to 117,
            16 to 146,
            17 to 181,
            18 to 223,
            19 to 273,
            20 to 331,
            21 to 399,
            22 to 478,
            23 to 568,
            24 to 670,
            25 to 785,
            26 to 913,
            27 to 1055,
            28 to 1210,
            29 to 1379,
            30 to 1559,
            31 to 1751,
            32 to 1953,
            33 to 2162,
            34 to 2377,
            35 to 2595,
            36 to 2813,
            37 to 3028,
            38 to 3236,
            39 to 3435,
            40 to 3619,
            41 to 3619,
            42 to 3619
        )

    /**
     * One Double per week, keys 1 through 42, also never decreasing. Weeks 1 to 3 are 0.0 and
     * weeks 40 to 42 are 51.0, so a week past the table, for example 45, reads 51.0 through the
     * week 42 fallback. Values are passed on unchanged; nothing rounds them or fills in values
     * between weeks.
     */
    val lengthCm =
        mapOf(
            1 to 0.0,
            2 to 0.0,
            3 to 0.0,
            4 to 0.15,
            5 to 0.20,
            6 to 0.50,
            7 to 0.95,
            8 to 1.60,
            9 to 2.30,
            10 to 3.10,
            11 to 4.10,
            12 to 5.4,
            13 to 6.7,
            14 to 14.7,
            15 to 16.7,
            16 to 18.6,
            17 to 20.4,
            18 to 22.2,
            19 to 24.0,
            20 to 25.7,
            21 to 27.4,
            22 to 29.0,
            23 to 30.6,
            24 to 32.2,
            25 to 33.7,
            26 to 35.1,
            27 to 36.7,
            28 to 37.6,
            29 to 39.3,
            30 to 40.5,
            31 to 41.8,
            32 to 43.0,
            33 to 44.1,
            34 to 45.3,
            35 to 46.3,
            36 to 47.3,
            37 to 48.3,
            38 to 49.3,
            39 to 50.1,
            40 to 51.0,
            41 to 51.0,
            42 to 51.0
        )

    /**
     * Address of a USDZ model for each week from 1 through 42. Weeks 41 and 42 hold the identical
     * string, so the fallback for an unknown week gives the same model as week 41. Keep key 42
     * present: getWeekInfo applies !! to it, and without it any week missing here would throw a
     * NullPointerException.
     */
    val arModelUrls =
        mapOf(
            1 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/1pe2zoDuryg65UMGLBEHPc/bf289c34ef92a8caa75f426fbef8a872/week1.usdz",
            2 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/4dmU8BBiveL7naQ5RQoAsJ/a584bf2aff83ea58079371573d476ed8/week2.usdz",
            3 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/4UMR3hgBrxlyt22aJeHS6D/e112c06f6584a6cb94d5b236e28e9e4c/Week_3.usdz",
            4 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/4WkuBvk8m27wZRQ5e8kegj/fac9d79080ec0702891b5cd99d72b067/Week_4.usdz",
            5 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/78DLXvacILrvqkreF2PCpf/138283792c49a0152173d94d1a95fa75/Week_5.usdz",
            6 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/7Be7l3uCSIKxsUl4PTqg0R/e2f14badd913be95b3b9be783dcb28fb/Week_6.usdz",
            7 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/4omYDrBa9Bdh6ef1pioRhE/f286abd851c46855a1d567ebca8e6ec7/Week_7.usdz",
            8 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/1cCEs2MfQXyoyko9kJvIQF/070b632c01e27cc948ad3a392af5d023/Week_8.usdz",
            9 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/2bD5a2SRvRWLqRlJlwkdaN/e3b10e35133db78fd3528fb5d8e0439f/Week_9.usdz",
            10 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/Ila6Pwb5c5CVZwzUznVzr/6dd1d5fcf0021d6cb2c8cd2ce7fa6c6c/Week_10.usdz",
            11 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/22UbN7GpwxZcRQ7tObhsVH/b0e6d29382b9aca4e1ef30fd27622807/Week_11.usdz",
            12 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/37uafpCrWUjADSbe4xZI5W/fc1b48f1bbfa4398d123a355098e4de2/Week_12.usdz",
            13 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/4QrDuSC33Y9PRWqA0jBP5m/25da6a3c72714c5ebd0c412d87f6a9f6/Week_13.usdz",
            14 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/3AN33YOa9exHwCRUvvzKTb/1a0e6ca2c3877ae21d8b4e60882cf977/Week_14.usdz",
            15 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/6w6f47CZEIL9LponSuWFQR/0189289d3339c94909e555bb52bd1868/Week_15.usdz",
            16 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/4LkZx1OyWxTRoqHYOGkuVv/91291cee1492b6c0403025a76b4e7e3d/Week_16.usdz",
            17 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/22Rra55RFKZwbApCheKRGZ/81df7b5a482fd5f06db47f0c536b3843/Week_17.usdz",
            18 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/cwHZx2ZGZHMxlDGFg6DNr/7cb93f6dcff313a1af176719c6e05f43/Week_18.usdz",
            19 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/5Kj7GvQeUjGULslV0RBntb/b6e1e507a07890271e029b79f76fa110/Week_19.usdz",
            20 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/3XAQQSR1Sr3l9fOmiQtYyB/a0aadf585d8f6cc5d876214ed24ceba7/Week_20.usdz",
            21 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/28QqfFhZ5CIpLNBgcRbZC2/53dd13c282ea1f4feb0f84a458b8919e/Week_21.usdz",
            22 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/vqfrZz3NYivJp9qPDyk0k/66397447e9286b171fb6f2e06a07ca56/Week_22.usdz",
            23 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/3GZdAalzzvWndLGMxvG65O/3399295e3fa08b37846d7c6ee1a3b97c/Week_23.usdz",
            24 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/b7t7DWqYOxNkEKZ7NxdQQ/15bbf5e0fc41ca42a0def84642890b75/Week_24.usdz",
            25 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/2WeclTCm4SeGRLbldHZVEb/02684bc406d34680dfcba6b4feb5aff6/Week_25.usdz",
            26 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/2UdOTm25bxPBOkqEchmNFy/1d56926369610fff1ab4401dcb0a839c/Week_26.usdz",
            27 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/08sTSEpD1tWtVyeLuY5xf/ec81cab64e83151afb704b18d6c995c8/Week_27.usdz",
            28 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/4iPYBDI8YqAWmorXzxNWvr/5b921d180fb3278a17acd2d8d070d45e/Week_28.usdz",
            29 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/1eOrzVR4QlMQqEqWukVTON/c24c4cb166a36a13f1102bdbb28016f1/Week_29.usdz",
            30 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/417UvXJAnlkK4K68MyfZGt/6fdbe34d8e00a925c25c3e9a7ff11a91/Week_30.usdz",
            31 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/59nFbYJnKyxhfsyzVUOj4Y/8b3a94a2be96d12fcade60a75e82dba7/Week_31.usdz",
            32 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/5z17G6zJleuemg7io044x9/cdded2365c694474743a70545db9c4cf/Week_32.usdz",
            33 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/2onnsE9QBdgMjb6inBeP6p/d6bdfee6b6dbd51d2287c4c8374834e9/Week_33.usdz",
            34 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/5vVWy9HGOC44v550T8rY1f/bf7af1fd1ff91ac3195c4c3ca39b29aa/Week_34.usdz",
            35 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/6H8MKZm9ZxCtll7DxnrTe6/cd68d19f0b5a714c850fe7c5ca53e324/Week_35.usdz",
            36 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/4e13n1Im39bg73YLUtghIl/4a7d9c0ee8e07114c9614cca25b57fea/Week_36.usdz",
            37 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/kY69P10xeoWBbrdguauIs/0e58288b5e568b1f2cc99b1581376aef/Week_37.usdz",
            38 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/2kwl0HOLhqJXOW8MqRJ2xR/d6f373bb87465af5a1083494cfe9c07c/Week_38.usdz",
            39 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/3GBrv8kJCEaM5YtvzWsW1A/354a0c4a0bfc009541a9c37231d9b4d9/Week_39.usdz",
            40 to
                "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/5ExjbHP81WAhGRaJZ4sLCp/90a217514800dab37f630c82f412d6b7/Week_40.usdz",
            41 to "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/41sR0BhRtlqXrSl1zvoWXc/90dd443613b55ab9caa0feb11dc407a7/Week_41.usdz",
            42 to "https://assets.ctfassets.net/CONTENTFUL_SPACE_ID/41sR0BhRtlqXrSl1zvoWXc/90dd443613b55ab9caa0feb11dc407a7/Week_41.usdz"
        )

    /**
     * Preview video address per week, with the same 1 to 42 key range as the other tables. As in
     * the model map, keys 41 and 42 share one string, so weeks beyond 42 show the week 41 video.
     * Each entry is a separate literal, so editing one week changes only that week.
     */
    val videoUrls =
        mapOf(
            1 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/26VHjKpPRZolQLNOUFUYSU/d8d8d7ba655615258cdbbc300581286f/pregnancy_preview_week1.mp4",
            2 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/1gd4Rmt6pA3asN6dniSvIS/60971d49ed85d4a4098cffe2ca71de48/pregnancy_preview_week2.mp4",
            3 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/2puW5A4auifcqpCQFCie9o/52df7fc67d0ca9f5febd5b74599d7584/pregnancy_preview_week3.mp4",
            4 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/53uuOR7DJX6liEOGXOks0R/d71056518ea2ada5b563c0d1ff6ae27e/pregnancy_preview_week4.mp4",
            5 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/1GMLGeDn9B4ESrKZTHpnul/52722a53f3d155f1749e500b94b9b554/pregnancy_preview_week5.mp4",
            6 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/1VzYr61ZlXSiBOhyX97x8E/bbd75f7237c83717d3127cf4df7dcad6/pregnancy_preview_week6.mp4",
            7 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/1Pftx4jN3YAksyBKI1BZqN/f2ef777b813cebcc80ff28b33c76b01e/pregnancy_preview_week7.mp4",
            8 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/6UMDjeoOAquRucDzAFjRJF/b55e2311ff3a5057b26e505026f77945/pregnancy_preview_week8.mp4",
            9 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/6pxAE6X40zy2XIGkhIUppw/4962d64fcc872d585892386a1c743d2f/pregnancy_preview_week9.mp4",
            10 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/1NZPVcEGYUR07ipabsuvKk/2a07a78c430fb3dae0f10ae2f0989bdb/pregnancy_preview_week10.mp4",
            11 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/5LfHXHTnjYcTH60XE624dd/fd3fbbc541baa94fbefbf79823aa4214/pregnancy_preview_week11.mp4",
            12 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/5hGOGWDTJbXo9v96EwOfxU/4d7bbb6e1130dd3a5530233701a5e35b/pregnancy_preview_week12.mp4",
            13 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/7Lq6gnRCQwdTuXUm5L04Yn/1d503813c175e7b4773b00aed455cd67/pregnancy_preview_week13.mp4",
            14 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/77CT3MXqOZsd171A8PvwrG/17d9b8dc8d49c549bfc3a59579501731/pregnancy_preview_week14.mp4",
            15 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/3kqN6LnvoTnsXDayOndJBw/4396eacb7980f2f5fe5a61bbbd3aaf99/pregnancy_preview_week15.mp4",
            16 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/2t1Eeax1GSkv8nzY4JGvYs/9ba1c44656f19eb6f3ffdc792013a260/pregnancy_preview_week16.mp4",
            17 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/5GIOotIv83lLjcFFHUOYSP/41365c4e9a287687796b3d14902df3b1/pregnancy_preview_week17.mp4",
            18 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/62PO2P373os6iTi8e5pwd9/9a96e14329293497847589ddff5918bd/pregnancy_preview_week18.mp4",
            19 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/758yF6YYky8sItfdsoeP3/e383acde920a042f650f4c2a265fdd70/pregnancy_preview_week19.mp4",
            20 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/21xOtN5G1uJjYmsXF18Lq7/99a3d88a77d97b7fa807f6ad80520e36/pregnancy_preview_week20.mp4",
            21 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/2RdCQQd5cc058zSM5dMsX6/81069f6cf3c8fe88bbbca28d22685be3/pregnancy_preview_week21.mp4",
            22 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/30T1xZLvKpDSNR1hPvbCVc/9d107e0a50d8e29e26a073c9ee4811e4/pregnancy_preview_week22.mp4",
            23 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/3jPJ8BSSPUWIEgbwWsSO9F/fb2905d07ede60915ac3423d861ce6e5/pregnancy_preview_week23.mp4",
            24 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/3OZRNNk9kal3tlduD3wUkd/c88855ae92d18a307c210333b8dc6e5b/pregnancy_preview_week24.mp4",
            25 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/3xDZokkWfmCfdjQttnRae5/0629c361d8c1c0f1bd4c4f566a84243f/pregnancy_preview_week25.mp4",
            26 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/6ky0BFeLuozIMRAYi1MadF/a62f40063cb9ddcfe8b345b2d3353bb9/pregnancy_preview_week26.mp4",
            27 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/10qNpqsg4M2Eh6cB8BzuWE/231b91742886318797b4988f89168c22/pregnancy_preview_week27.mp4",
            28 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/4JDuWIYYs30L0gGYja0G4B/97bbe2351c1f9d51d025da28465eadac/pregnancy_preview_week28.mp4",
            29 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/4fVRl7hvcSYrKBm5LkP6KC/bacd39f4530b4c538430539c54b565c6/pregnancy_preview_week29.mp4",
            30 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/4aatoTp4eWWVY3K8Srpyfa/878da270873b0c3eb6d236a413313448/pregnancy_preview_week30.mp4",
            31 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/11fvYoEZ0LIXyolwFQSYcx/824a2aa0287d84253a4a5d350291249c/pregnancy_preview_week31.mp4",
            32 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/4ENEkKbYb9mv2qCMMQUnZF/71285b5a74893cfde1ed133c7b848f51/pregnancy_preview_week32.mp4",
            33 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/52wCJSkpxFDOaV3OtDpHYz/241f4c7f1bb2bd7c396ba9268d2ba3b6/pregnancy_preview_week33.mp4",
            34 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/7Act20Yb4pyu9D0NmKR3DA/f714746b6d3e61ed16e08ce4ed7e2d41/pregnancy_preview_week34.mp4",
            35 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/JGGPhhWClWMEFIUNdybAa/c40fc6eecfa6723f38d99cddf8c9eb29/pregnancy_preview_week35.mp4",
            36 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/2c1F84Y8sfBCHWbIbeLXFk/d1426291c6d1c578a69fa2b57cf285a6/pregnancy_preview_week36.mp4",
            37 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/rwPN82pyc5RNYHRKsuxoI/4670fc84906f9cd2140e5c6148d1f319/pregnancy_preview_week37.mp4",
            38 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/4skkeY7BkSuE4ySrRwnQso/81e02d28a42303d5e3a78c9c265046f2/pregnancy_preview_week38.mp4",
            39 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/1zHMe3tfjKcz67f43yKAkh/488cd5fcf2ed840b68396ebca9587880/pregnancy_preview_week39.mp4",
            40 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/23hIucgPiDQ7sePiAUGXQc/3cd5a1683c53796ae7ee99f5e3fbddf0/pregnancy_preview_week40.mp4",
            41 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/67XdP18XV3MhmO8cRgIEG0/d2dfbfc50f6246db4008dcfb4a9c300b/pregnancy_preview_week41.mp4",
            42 to "https://videos.ctfassets.net/CONTENTFUL_SPACE_ID/67XdP18XV3MhmO8cRgIEG0/d2dfbfc50f6246db4008dcfb4a9c300b/pregnancy_preview_week41.mp4"
        )

    /**
     * Photo address per week, keys 1 to 42. Many weeks point at the same string: weeks 1 to 3
     * share one, weeks 11 to 13 share another, and weeks 33, 35, 40, 41 and 42 share a third.
     * Editing one literal changes only its own week, so the weeks that share an image must be
     * edited one by one to stay matched.
     */
    val imageUrls =
        mapOf(
            1 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1IxF8bZe4xPP907FUFIC1X/4b30858f5e3ed0b355ee4e9a33c3acfa/1-3_weeks.jpg",
            2 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1IxF8bZe4xPP907FUFIC1X/4b30858f5e3ed0b355ee4e9a33c3acfa/1-3_weeks.jpg",
            3 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1IxF8bZe4xPP907FUFIC1X/4b30858f5e3ed0b355ee4e9a33c3acfa/1-3_weeks.jpg",
            3 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1IxF8bZe4xPP907FUFIC1X/4b30858f5e3ed0b355ee4e9a33c3acfa/1-3_weeks.jpg",
            4 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/67npj3ap5d2zpWw4o98ofE/c0b31e71c74f5c1b46ad654c33669552/4_weeks__1_.jpg",
            5 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/66ZumORgNRyK0FJqR1aWVv/14da5b2feda481c65f13ed8c4a40439c/5_18_19_21_33_35_40_weeks__1_.jpg",
            6 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5UMoATCfnKJQ7ZzEk0JH7d/dc98ad17f3649848b7f91e2058748ac3/6_25_weeks__1_.jpg",
            7 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/2tZj0FcK0kA53bxpUZ1dKA/c7a57acda71ca8bf9b4ad0aaff488204/7_weeks__1_.jpg",
            8 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/6G0nQ9t0yhHZQywSsXg4o8/6ed5ed7680433048cf0462300fe1ae61/8_weeks__1_.jpg",
            9 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/3ggG2Y2JIby1izOTrnI5tX/e26e5f466857b8b1533f4f514fc526b9/9_weeks__1_.jpg",
            10 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/2isgVMFxZncpglU0ZKKE9r/879dce96698e7450c37c05f05fe2e7e0/10_35_weeks__1_.jpg",
            11 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7ut8j63ikY4OOkqZzPqyhC/f4673499db9dd0bc17b8ad3c0d421a7b/11_12_13_37_38_weeks__1_.jpg",
            12 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7ut8j63ikY4OOkqZzPqyhC/f4673499db9dd0bc17b8ad3c0d421a7b/11_12_13_37_38_weeks__1_.jpg",
            13 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7ut8j63ikY4OOkqZzPqyhC/f4673499db9dd0bc17b8ad3c0d421a7b/11_12_13_37_38_weeks__1_.jpg",
            14 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/6SRKSyqfoiujdhia1Mu6Yo/4776cdcf7482cd993135b4a3e53c6eca/14_16_17_30_32_36_weeks__1_.jpg",
            15 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7GBorVrQP2L6IKQ461lOs0/0637958b81f5c6b4b414ebb998a6a2f0/15_29_31_34_weeks__1_.jpg",
            16 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/6SRKSyqfoiujdhia1Mu6Yo/4776cdcf7482cd993135b4a3e53c6eca/14_16_17_30_32_36_weeks__1_.jpg",
            17 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/6SRKSyqfoiujdhia1Mu6Yo/4776cdcf7482cd993135b4a3e53c6eca/14_16_17_30_32_36_weeks__1_.jpg",
            18 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/6ERZgYM2uELxZ2eCO0fns4/0c87bfa4508be9b96abb78916df0ebb5/5_18_19_21_33_35_40_weeks__2_.jpg",
            19 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/6ERZgYM2uELxZ2eCO0fns4/0c87bfa4508be9b96abb78916df0ebb5/5_18_19_21_33_35_40_weeks__2_.jpg",
            20 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5qquSCJLcIINzkKwc242Ve/9dc2c08681a33f7a7522b94b974dce09/14_16_17_30_32_36_weeks__2_.jpg",
            21 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/6ERZgYM2uELxZ2eCO0fns4/0c87bfa4508be9b96abb78916df0ebb5/5_18_19_21_33_35_40_weeks__2_.jpg",
            22 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1BPt5p2YIz686BobyAddfI/3a0e476366ce31de7da0cf583afeda1c/22_weeks__1_.jpg",
            23 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1PQnO2SgxgjETNkBYlDDSE/a394ac86612df12aff2a2529c84dd859/23_weeks__1_.jpg",
            24 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/15e3rFQ3maCXXd3haTLR4L/06c5c8f3461c6e0b17dd496acf76bc0b/24_26_27_weeks__1_.jpg",
            25 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1AEzioezu7aQ5hjePa5QLS/2a56cf9b3e4bdfb96740ceb1ad89fbd1/6_25_weeks__2_.jpg",
            26 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/15e3rFQ3maCXXd3haTLR4L/06c5c8f3461c6e0b17dd496acf76bc0b/24_26_27_weeks__1_.jpg",
            27 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/15e3rFQ3maCXXd3haTLR4L/06c5c8f3461c6e0b17dd496acf76bc0b/24_26_27_weeks__1_.jpg",
            28 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5V5nAXlFZ1Ul84w0l7H7Zg/45095a192099306802d65658d55f7108/28_weeks__1_.jpg",
            29 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/GWM7WZe68rmXqq2NOSRcm/e6ae916e68e233b1671fff4bffbdbf21/15_29_31_34_weeks__2_.jpg",
            30 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/2XdipM4w6PzHedPQXiZxjT/a8f37549397939d69929f91b1c3e5d20/14_16_17_30_32_36_weeks__3_.jpg",
            31 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/GWM7WZe68rmXqq2NOSRcm/e6ae916e68e233b1671fff4bffbdbf21/15_29_31_34_weeks__2_.jpg",
            32 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/2XdipM4w6PzHedPQXiZxjT/a8f37549397939d69929f91b1c3e5d20/14_16_17_30_32_36_weeks__3_.jpg",
            33 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/74OPeaiFJz5fZRrEKSviJz/40c17ffb8e302f29d21a4ba7aaf4df05/5_18_19_21_33_35_40_weeks__3_.jpg",
            34 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/GWM7WZe68rmXqq2NOSRcm/e6ae916e68e233b1671fff4bffbdbf21/15_29_31_34_weeks__2_.jpg",
            35 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/74OPeaiFJz5fZRrEKSviJz/40c17ffb8e302f29d21a4ba7aaf4df05/5_18_19_21_33_35_40_weeks__3_.jpg",
            36 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/2XdipM4w6PzHedPQXiZxjT/a8f37549397939d69929f91b1c3e5d20/14_16_17_30_32_36_weeks__3_.jpg",
            37 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5PIXCsz0diYyYjlLoVJqDR/f8401942505e68c9aae283d12c12364c/11_12_13_37_38_weeks__2_.jpg",
            38 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5PIXCsz0diYyYjlLoVJqDR/f8401942505e68c9aae283d12c12364c/11_12_13_37_38_weeks__2_.jpg",
            39 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/2XdipM4w6PzHedPQXiZxjT/a8f37549397939d69929f91b1c3e5d20/14_16_17_30_32_36_weeks__3_.jpg",
            40 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/74OPeaiFJz5fZRrEKSviJz/40c17ffb8e302f29d21a4ba7aaf4df05/5_18_19_21_33_35_40_weeks__3_.jpg",
            41 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/74OPeaiFJz5fZRrEKSviJz/40c17ffb8e302f29d21a4ba7aaf4df05/5_18_19_21_33_35_40_weeks__3_.jpg",
            42 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/74OPeaiFJz5fZRrEKSviJz/40c17ffb8e302f29d21a4ba7aaf4df05/5_18_19_21_33_35_40_weeks__3_.jpg"
        )

    /**
     * Illustration address per week, keys 1 to 42. Weeks 1 to 3 share one string and weeks 40 to
     * 42 share another, so the week 42 fallback gives the same illustration as week 40.
     */
    val illustrationUrls =
        mapOf(
            1 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/4SeMptYxgsabBsBoVaawhQ/4a6966a0b299f6c353c99e604f190180/Frame_1000002660__1_.png",
            2 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/4SeMptYxgsabBsBoVaawhQ/4a6966a0b299f6c353c99e604f190180/Frame_1000002660__1_.png",
            3 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/4SeMptYxgsabBsBoVaawhQ/4a6966a0b299f6c353c99e604f190180/Frame_1000002660__1_.png",
            4 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7pjGZne4lwnmNiLIP5lX1G/58dd8bb73b93c23f2c641f663068b0a1/Frame_8611__1_.png",
            5 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1uIsQYagvkmLbgdNSXW05w/e27f17ca0bcacd9809c43c653eedea86/Frame_8612__1_.png",
            6 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5hKdzTmlltqlLV8jUQWeAz/959d6d96a63af6052a072106ba0133cb/Frame_8618__1_.png",
            7 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/623frgn4rxbRthgGRc9vdk/a6c3a2290f5b72963a2261f446267e32/Frame_8613__1_.png",
            8 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7roMRNFbnNLMV4gfw0dGKj/0f60858d47b477fd0b657cc054151a1c/Frame_8614__1_.png",
            9 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7Bnlb3qFSWMYV4bAZuRa3D/704b43b9350239b313c9c8a74ffc757c/Frame_8615__1_.png",
            10 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/3whPZEqlCv6WZ7kvPnYi20/21793b1445278914fa9f8e3fd7c5c821/Frame_8616__1_.png",
            11 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/4PNW6i1aBmO9EFNAcZXoGY/ba5dd52f9a733b8ec6ce19040d4cde1c/Frame_8627__1_.png",
            12 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/3i9YxYed9UBZeEeniZ1HzS/00bba1af7ed06da84c82f7e52e6a60c2/Frame_8617__1_.png",
            13 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/71bxPH7jnXHiGKz8tTuBlq/517a0a81a54c4745e3f550e1a9e2fba7/Frame_8618__2___1_.png",
            14 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/23r6m6qy5Up0YNYpYYRWCD/e0dae1a8b17243a05ec6eac54e8815a6/Frame_8619__1_.png",
            15 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5vnV0mnrEdTHrFuLdmEVZa/143112d000b9674625228a3c84fc0b13/Frame_8620__1_.png",
            16 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/4l1v9PxS574Nt0C402biqy/3a47c82800e07c78c7aac2efd2ae4026/Frame_8621__1_.png",
            17 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/yZAukczv5oEjNOUEiV4Qo/f8cedd1212db94ffcdcc334deec2bf8d/Frame_8622__1_.png",
            18 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/4RvEsDO2srFHS3SfphyckF/c155cab0021378d635dfabf3f7d8cd69/Frame_8623__1_.png",
            19 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1qDO9dKm38WnfwuyZjRBgc/0c943420fe9491d99348d0210405c1c5/Frame_8624__1_.png",
            20 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/38Z1xg4bjhGWGjQfq9HLzP/af3e43bf66e0253a3e94c5189f13486b/Frame_8625__1_.png",
            21 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7jZ62ZxoSlLqIqr7qBFxrC/2b91b5516c1cbbb56b86baa5dfc1c98b/Frame_8626__1_.png",
            22 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5hSTsVHs9ddW1Atz2WDgfs/c82380a5587467e486c12afd3111d55a/Frame_8628__1_.png",
            23 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/3UKR8lv5QZqEHKJyEVMujz/06c6b844fabcd85ea98cb365d00c41b9/Frame_8629__1_.png",
            24 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/46wnagDXcWCPQd4U2omuqu/2c61c3fe14f9457b0662ce7823ab5e75/Frame_8630__1_.png",
            25 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/n4jCOscO3ciQunVOxpUZ9/68af825c4d3b8bbc1e98e3d4d6e6bc22/Frame_8631__2___1_.png",
            26 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/2nIPxSrAPDUloSDUI3Q1ND/50a706e1d180c0ffc254f8a2b652df49/Frame_8632__1_.png",
            27 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/3qLdVi98bKLt6Lia6huPSl/33b86f1c103be18a44c3ba6d7ed6ef00/Frame_8633__1_.png",
            28 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5cMAJFNV8lcBZUSFyveWCS/b5669e6a128940ed46484b4a4e0495e1/Frame_8634__1_.png",
            29 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/LVDw2Wqy8Kukh0YzEFved/86e682f0e588939abda67095df723670/Frame_8635__1_.png",
            30 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7HfRvj412IvFQDuLsEWFsR/de7da5683f1ce3415480d815ab44cbb9/Frame_8636__1_.png",
            31 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/rkodZJfff1eAu3Slr2bDU/77fa18ffadd9f38c96ffe51fc4970997/Frame_8637__1_.png",
            32 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/55mjq7JqH5AvXwn2mHzly3/4b87e0023442037a5ed0341a4d689a6a/Frame_8637__2___1_.png",
            33 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/BTKCZrcJl84xDrIv3Wvu9/f2c7325cf2e0ae61ceda7af2c7f76256/Frame_8638__1_.png",
            34 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/55mLQETdlgXXkSZ3CHlq0W/5e370a9e526e5c35c33028865bce28bb/Frame_1000002653__1_.png",
            35 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/JkomfdSFuPdWD837Kjoa4/3a907825af58f5596aafb6d8b4f9fcce/Frame_1000002654__1_.png",
            36 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/4ozzXVJYcqhDdpteHcfWvH/be6bec3fafbe0e6ec13ad3cebe381afb/Frame_1000002655__1_.png",
            37 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/5jWT9PSiC91syq4OgWZw5o/8c71471df68317884b24a76bbb95e8a4/Frame_1000002656__1_.png",
            38 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/1yjbCv4NgfUdVJy0ObxAtJ/f4ee3b6791b0fada0cb5bb53c104cc4b/Frame_1000002657__1_.png",
            39 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/7GBM3S8Ygdjbz5LruOjPTU/e6f72eae94948d54addff6345b79ffdc/Frame_1000002658__1_.png",
            40 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/428LFgQixTJofFT8ZXumE6/51ff523518a356bf1ea6d20527fe9498/Frame_1000002659__1_.png",
            41 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/428LFgQixTJofFT8ZXumE6/51ff523518a356bf1ea6d20527fe9498/Frame_1000002659__1_.png",
            42 to "https://images.ctfassets.net/CONTENTFUL_SPACE_ID/428LFgQixTJofFT8ZXumE6/51ff523518a356bf1ea6d20527fe9498/Frame_1000002659__1_.png"
        )

    /**
     * Returns the full bundle for one week, and any Int is accepted. Cards and tables use separate
     * fallbacks: a week with no store entries takes week 42's entries, and a week missing from a
     * table takes that table's week 42 value. For example, week 43 gets week 42's cards, 3619 and
     * 51.0. A week that has table values but no store entries mixes its own numbers and media with
     * week 42's cards.
     */
    fun getWeekInfo(week: Int): PregnancyWeekInfo {
        // Week 42 serves as the fallback for weeks without their own entries
        val filtered = store.infos.filter { it.order == week }
        // The fallback is all or nothing: a week with even one matching entry uses only its own
        // entries and none from week 42. If week 42 also has no entries, list is empty, both card
        // lists in the result are empty, and the table fields are still filled.
        val list = if (filtered.isEmpty()) store.infos.filter { it.order == 42 } else filtered
        // Each store entry becomes exactly one card, with its text chosen by language. The cards
        // are then ordered by ComparatorByKind(4) before the split in the return. Because filter
        // keeps element order, both returned lists keep that sorted relative order.
        val cards =
            list
                .map { lc ->
                    // Use the user's language, falling back to English when missing or empty
                    val t = lc.titles[language].orEmpty().ifEmpty { lc.titles["en"].orEmpty() }
                    // Same steps as the title: the user's language first, then "en", then an empty
                    // string when both are missing or empty. Title and text are chosen separately,
                    // so a card can pair a localized title with an English text when only the text
                    // is missing in the user's language.
                    val tx = lc.texts[language].orEmpty().ifEmpty { lc.texts["en"].orEmpty() }
                    // Copies the entry's order, week and anchorId unchanged. Only the title and
                    // text are resolved, and they go in as the first and fourth arguments.
                    PregnancyInfoCard(t, lc.order, lc.week, tx, lc.anchorId)
                }.sortedWith(ComparatorByKind(4))
        // The elvis operator falls back only when the key is absent, and these maps hold no null
        // values, so a week that is present always uses its own entry. For example, week 20 takes
        // its own model, while week 50 takes the week 42 model, which is the same file as week 41.
        val arUrl = arModelUrls[week] ?: arModelUrls[42]!!
        // The video is chosen the same way. For week 0 or any week above 42 this gives the week 41
        // preview, since keys 41 and 42 hold the same string.
        val videoUrl = videoUrls[week] ?: videoUrls[42]!!
        // For an unknown week this gives the week 40 illustration, which keys 40 to 42 share.
        val illustrationUrl = illustrationUrls[week] ?: illustrationUrls[42]!!
        // The photo follows the same rule: weeks outside 1 to 42 get the image that weeks 33, 35,
        // 40 and 41 also use.
        val imageUrl = imageUrls[week] ?: imageUrls[42]!!
        // Both of the first two arguments get the requested week, not 42, even when every other
        // value came from a fallback, so the result carries the week the caller asked for. The
        // card list is split by each card's order: nonzero orders go to the ninth argument and
        // order zero to the tenth. weightGrams and lengthCm use the same week 42 fallback as the
        // media maps, so week 43 reports 3619 and 51.0.
        return PregnancyWeekInfo(
            week,
            week,
            arUrl,
            videoUrl,
            illustrationUrl,
            imageUrl,
            weightGrams[week] ?: weightGrams[42]!!,
            lengthCm[week] ?: lengthCm[42]!!,
            cards.filter { it.order != 0 },
            cards.filter { it.order == 0 }
        )
    }
}
