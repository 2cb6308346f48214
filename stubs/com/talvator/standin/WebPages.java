/*
 * Stand-in for the app's web page server (AppUtils.APP_WEB_URL, which pointApp points at the cloud stand-in's
 * /web/): the pages AppUtils.getAppWeb names (privacy policy, help, the voice assistant and IFTTT guides, user
 * agreement, background music), each <page>.html a plain page with its title, in the language the app asks for
 * (lang). Other addresses are not found.
 */
package com.talvator.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class WebPages implements HttpHandler {

    /** Page name (as AppUtils.getAppWeb names it) -> title. */
    private final Map<String, String> titles = new HashMap<>();

    WebPages() {
        titles.put("privacy_policy", "Privacy Policy");
        titles.put("help", "Help");
        titles.put("tmall_genie", "Tmall Genie");
        titles.put("google_home", "Google Home");
        titles.put("amazon_alexa", "Amazon Alexa");
        titles.put("ifttt", "IFTTT");
        titles.put("user_agreement", "User Agreement");
        titles.put("xiaoai", "XiaoAi");
        titles.put("background_music", "Background Music");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String title = path.equals("/web/" + name) && name.endsWith(".html")
                ? titles.get(name.substring(0, name.length() - ".html".length())) : null;
        if (title == null) {
            SmartHomeCloud.send(ex, 404, new byte[0], "text/plain");
            return;
        }
        String query = ex.getRequestURI().getQuery();
        String lang = query != null && query.startsWith("lang=") ? query.substring(5) : "en";
        String page = "<!DOCTYPE html>\n<html lang=\"" + lang + "\"><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head>\n<body><h1>" + title + "</h1></body></html>\n";
        SmartHomeCloud.send(ex, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
