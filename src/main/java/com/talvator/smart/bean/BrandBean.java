package com.talvator.smart.bean;

import com.talvator.smart.single.CurrentAPPLanguage;
import com.talvator.smart.widget.contact.ContactItemInterface;

import java.util.List;

/**
 * One appliance brand of the infrared code library, as a row of the indexed brand list: Chinese
 * and English name, the root path of its code files, the pinyin of the Chinese name and the
 * model list.
 */
public class BrandBean implements ContactItemInterface {

    private String namech;
    private String nameen;
    private String root;
    private String pinyin;
    private List<String> models;

    public BrandBean(String namech, String nameen, String root, String pinyin, List<String> models) {
        this.namech = namech;
        this.nameen = nameen;
        this.root = root;
        this.pinyin = pinyin;
        this.models = models;
    }

    public String getNamech() {
        return namech;
    }

    public String getNameen() {
        return nameen;
    }

    public String getRoot() {
        return root;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<String> getModels() {
        return models;
    }

    /**
     * Whether the Chinese name holds Chinese characters, so that its pinyin can be searched.
     */
    public boolean isChinese() {
        // Matches any character in U+4E00–U+9FA5. matches() tests the whole string, so the .* on
        // both sides lets the character stand anywhere.
        return namech != null && namech.matches(".*[\\u4e00-\\u9fa5].*");
    }

    /**
     * Indexed by the name the list shows: the pinyin of the Chinese name in Chinese, else the
     * English name.
     */
    @Override
    public String getItemForIndex() {
        // Outside Chinese, or for a name without Chinese characters, the English name is used. A
        // null pinyin is returned as it is.
        if (CurrentAPPLanguage.getInstance().isZh() && isChinese()) {
            return pinyin;
        }
        return nameen;
    }
}
