/*
 * Keeps the app's list of template types with their display-name string resources, and moves
 * templates between Template objects and StoredTemplate database rows. One shared instance is
 * built by getInstance, whose init call registers five types in a fixed order and, when asked,
 * seeds the database with built-in SYSTEM templates. Queries go through StoredTemplateDAO: get
 * reads rows of a type, turns each into a Template and can drop hidden ones. SYSTEM and USER
 * templates are written through separate methods that check the template's kind first and do
 * nothing for the other kind.
 */
package com.bridelor.constrcalc.misc;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.template.Template;
import com.bridelor.constrcalc.core.template.TemplateBrickMaterialSize;
import com.bridelor.constrcalc.core.template.TemplateGroutSize;
import com.bridelor.constrcalc.core.template.TemplateKind;
import com.bridelor.constrcalc.core.template.TemplateMaterialDensity;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.core.template.TemplateWallOpeningSize;
import com.bridelor.constrcalc.core.template.TemplateWallpaperRollSize;
import com.bridelor.constrcalc.core.unit.UnitDensity;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueDensity;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueSize3d;
import com.bridelor.constrcalc.db.StoredTemplate;
import com.bridelor.constrcalc.db.StoredTemplateDAO;
import com.bridelor.core.db.ormlite.DAO;
import com.bridelor.core.db.ormlite.DBIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds type metadata in memory only; template contents live in the database and are re-read on
 * every get call, so nothing here caches templates.
 */
public class TemplateRegistry {
    /**
     * Written once, inside the locked block of getInstance; volatile so a thread that skips the
     * lock still sees the fully built registry.
     */
    private static volatile TemplateRegistry gInstance;

    /**
     * Order of registration is the order getTypes reports: brick material, wallpaper roll, grout,
     * material density, then wall opening size.
     */
    private List<TemplateType> mTemplateTypesOrdered = new ArrayList<TemplateType>();
    /**
     * Maps each registered type to a string resource id; only types passed to
     * register(TemplateType, int) have an entry.
     */
    private Map<TemplateType,Integer> mTemplateTypeNames = new HashMap<TemplateType,Integer>();

    /**
     * Adds to both the ordered list and the name map together, so every type in getTypes also has
     * a name resource.
     */
    private void register(TemplateType templateType, int nameResId) {
        mTemplateTypesOrdered.add(templateType);
        mTemplateTypeNames.put(templateType, nameResId);
    }

    /**
     * Returns the internal list itself, not a copy, so a caller that changes it changes the
     * registry's type order for everyone.
     */
    public Collection<TemplateType> getTypes() {
        return mTemplateTypesOrdered;
    }

    /**
     * Finds the type whose template class equals the given class, then looks up its name. A class
     * that matches no type, or a type never registered, yields null from the map, and unboxing
     * that null to int throws NullPointerException.
     */
    public int getNameResId(Class<? extends Template> templateClass) {
        return mTemplateTypeNames.get(getTempateTypeByClass(templateClass));
    }

    /**
     * Seeding helper used only by init; it goes through the same SYSTEM-only path, so a USER
     * template passed here would be ignored.
     */
    private void register(Template t) {
        insertOrUpdateSystem(t);
    }

    /**
     * Upsert keyed on the string id, so running the seed again updates the rows the DAO finds
     * instead of adding a second copy of each built-in template.
     */
    public void insertOrUpdateSystem(Template t) {
        if (t.getKind() == TemplateKind.SYSTEM) {
            // Looks the row up by string id rather than database id, because SYSTEM templates
            // carry fixed ids such as "sys_grout_size_001".
            StoredTemplate exist = DAO().getByStrId(t.getStrId());
            if (exist != null) {
                // Copies the template's current values over the stored row, so edited built-in
                // values replace the old ones on the next seed.
                exist.fromTemplate(t);
                DAO().update(exist);
            } else {
                StoredTemplate created = new StoredTemplate();
                created.fromTemplate(t);
                DAO().insert(created);
            }
        }
    }

    /**
     * Only USER templates can be removed; calls with any other kind, or with a string id the DAO
     * does not find, return without touching the database.
     */
    public void deleteUser(Template t) {
        if (t.getKind() == TemplateKind.USER) {
            StoredTemplate exist = DAO().getByStrId(t.getStrId());
            if (exist != null) {
                DAO().delete(exist);
            }
        }
    }

    /**
     * New user templates have no string id yet. The id the database gave the inserted row becomes
     * the string id, for example 42 becomes "42".
     */
    public void insertOrUpdateUser(Template t) {
        if (t.getKind() == TemplateKind.USER) {
            // A null string id marks a template that has never been saved; a saved one already has
            // the id taken from its first insert.
            if (t.getStrId() == null) {
                StoredTemplate s = new StoredTemplate();
                s.fromTemplate(t);
                // The insert is needed first because the string id comes from the database id,
                // which only exists after the row is written.
                DAO().insert(s);
                // The id is written back into the caller's Template object too, so a later save of
                // the same object takes the update branch below.
                t.setStrId(Integer.valueOf(s.getId()).toString());
                // Copies the template again so the stored row also carries the new string id;
                // without this second copy and update the row would keep a null string id and
                // getByStrId could never find it.
                s.fromTemplate(t);
                DAO().update(s);
            } else {
                // This branch updates the row the DAO returns for the string id; it never inserts.
                StoredTemplate s = DAO().getByStrId(t.getStrId());
                s.fromTemplate(t);
                DAO().update(s);
            }
        }
    }

    /**
     * Looks the DAO up on every call instead of keeping it in a field.
     */
    private StoredTemplateDAO DAO() {
        return DAO.getDAO(StoredTemplateDAO.class);
    }

    /**
     * Walks every TemplateType value and compares template classes with equals; the first match
     * wins, so the type order decides which type is returned when two share a class.
     */
    private TemplateType getTempateTypeByClass(Class<? extends Template> templateClass) {
        for (TemplateType type : TemplateType.values()) {
            if (templateClass.equals(type.getTemplateClass())) {
                return type;
            }
        }
        // No type uses this class; callers then pass null on to get or to the name map.
        return null;
    }

    /**
     * Resolves the class to its type and delegates; a class with no type gives a null type, and
     * get then calls getTemplateClass on that null.
     */
    public List<Template> get(Class<? extends Template> templateClass, TemplateKind kind, boolean onlyVisible) {
        return get(getTempateTypeByClass(templateClass), kind, onlyVisible);
    }

    /**
     * Shortcut that passes a null kind to the DAO query and keeps only visible templates.
     */
    public List<Template> get(TemplateType templateType) {
        return get(templateType, null, true);
    }

    /**
     * Builds a new list on each call, so callers may change the result freely; an empty query
     * gives an empty list, not null.
     */
    public List<Template> get(TemplateType templateType, TemplateKind kind, boolean onlyVisible) {
        List<Template> list = new ArrayList<Template>();
        // The current template locale is passed to the query along with the type and kind, so
        // which rows come back depends on the active locale.
        for (DBIterator<StoredTemplate> it = DAO().getByType(templateType, kind, TemplateLocaleTools.getCurrent()); it.hasNext(); ) {
            StoredTemplate s = it.next();
            // Each row is turned into the template class of the requested type; rows that come
            // back as null are skipped rather than added as null entries.
            Template t = s.toTemplate(templateType.getTemplateClass());
            if (t != null) {
                // With onlyVisible false every converted template is kept; with true only those
                // whose isVisible is true.
                if (!onlyVisible || t.isVisible()) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    /**
     * Type registration always runs, so names and getTypes work even without a database; the seed
     * templates are written only when initDB is true. Each type is registered just before its seed
     * block.
     */
    private void init(boolean initDB) {
        // Brick sizes are given in millimetres as three numbers; for example the first entry is
        // 250, 65 and 120 mm.
        register(TemplateType.BRICK_MATERIAL_SIZE, R.string.template_type_brick_material_size);
        if (initDB) {
            register(new TemplateBrickMaterialSize("sys_brick_material_size_001", "Кирпич одинарный (1 НФ)",
                    new ValueSize3d(UnitDistance.MILLIMETER, 250, 65, 120)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_002", "Кирпич полуторный (1,4 НФ)",
                    new ValueSize3d(UnitDistance.MILLIMETER, 250, 88, 120)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_003", "Кирпич двойной (2,1 НФ)",
                    new ValueSize3d(UnitDistance.MILLIMETER, 250, 140, 120)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_004", "Кирпич Евро (0,7 НФ)",
                    new ValueSize3d(UnitDistance.MILLIMETER, 250, 65, 85)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_005", "Кирпич модульный одинарный (1,3 НФ)",
                    new ValueSize3d(UnitDistance.MILLIMETER, 288, 65, 138)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_006", "Блок бетонный",
                    new ValueSize3d(UnitDistance.MILLIMETER, 390, 188, 190)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_007", "Шлакоблок",
                    new ValueSize3d(UnitDistance.MILLIMETER, 390, 188, 190)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_008", "Блок керамзитобетонный",
                    new ValueSize3d(UnitDistance.MILLIMETER, 390, 188, 190)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_009", "Блок керамзитобетонный\nперегородочный",
                    new ValueSize3d(UnitDistance.MILLIMETER, 390, 188, 90)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_010", "Пеноблок стеновой",
                    new ValueSize3d(UnitDistance.MILLIMETER, 600, 200, 300)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_011", "Пеноблок перегородочный",
                    new ValueSize3d(UnitDistance.MILLIMETER, 600, 200, 100)));
            // Tile entries set the third size to 0 mm, unlike bricks, blocks and beams.
            register(new TemplateBrickMaterialSize("sys_brick_material_size_012", "Плитка настенная",
                    new ValueSize3d(UnitDistance.MILLIMETER, 200, 200, 0)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_013", "Плитка настенная",
                    new ValueSize3d(UnitDistance.MILLIMETER, 200, 300, 0)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_014", "Плитка настенная",
                    new ValueSize3d(UnitDistance.MILLIMETER, 300, 300, 0)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_015", "Плитка напольная",
                    new ValueSize3d(UnitDistance.MILLIMETER, 450, 450, 0)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_016", "Брус 200x200x6000",
                    new ValueSize3d(UnitDistance.MILLIMETER, 6000, 200, 200)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_017", "Брус 150x150x6000",
                    new ValueSize3d(UnitDistance.MILLIMETER, 6000, 150, 150)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_018", "Брус 150x100x6000",
                    new ValueSize3d(UnitDistance.MILLIMETER, 6000, 100, 150)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_019", "Брус 150x50x6000",
                    new ValueSize3d(UnitDistance.MILLIMETER, 6000, 50, 150)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_020", "Брус 100x100x6000",
                    new ValueSize3d(UnitDistance.MILLIMETER, 6000, 100, 100)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_021", "Брус 100x50x6000",
                    new ValueSize3d(UnitDistance.MILLIMETER, 6000, 50, 100)));
            register(new TemplateBrickMaterialSize("sys_brick_material_size_022", "Брус 50x50x6000",
                    new ValueSize3d(UnitDistance.MILLIMETER, 6000, 50, 50)));
        }

        // The type constant name is used as it stands; its name resource is
        // template_type_wallpaper_roll_size.
        register(TemplateType.WALLPAPER_ROLL_ZIE, R.string.template_type_wallpaper_roll_size);
        if (initDB) {
            // Each roll size mixes units: the first value is in centimetres and the second in
            // metres, such as 52 cm by 10 m, since every ValueDistance carries its own unit.
            register(new TemplateWallpaperRollSize("sys_wallpaper_roll_size_001", "Стандартные обои 52см",
                    new ValueSize2d(new ValueDistance(UnitDistance.CENTIMETER, 52), new ValueDistance(UnitDistance.METER, 10))));
            register(new TemplateWallpaperRollSize("sys_wallpaper_roll_size_002", "Стандартные обои 53см",
                    new ValueSize2d(new ValueDistance(UnitDistance.CENTIMETER, 53), new ValueDistance(UnitDistance.METER, 10))));
            register(new TemplateWallpaperRollSize("sys_wallpaper_roll_size_003", "Стандартные обои 70см",
                    new ValueSize2d(new ValueDistance(UnitDistance.CENTIMETER, 70), new ValueDistance(UnitDistance.METER, 10))));
            register(new TemplateWallpaperRollSize("sys_wallpaper_roll_size_004", "Стеновое покрытие 68см",
                    new ValueSize2d(new ValueDistance(UnitDistance.CENTIMETER, 68), new ValueDistance(UnitDistance.METER, 8.2))));
            register(new TemplateWallpaperRollSize("sys_wallpaper_roll_size_005", "Обои 1м",
                    new ValueSize2d(new ValueDistance(UnitDistance.CENTIMETER, 100), new ValueDistance(UnitDistance.METER, 10))));
            register(new TemplateWallpaperRollSize("sys_wallpaper_roll_size_006", "Обои 106см",
                    new ValueSize2d(new ValueDistance(UnitDistance.CENTIMETER, 106), new ValueDistance(UnitDistance.METER, 10))));
            register(new TemplateWallpaperRollSize("sys_wallpaper_roll_size_007", "Текстильные обои 1,3м",
                    new ValueSize2d(new ValueDistance(UnitDistance.CENTIMETER, 130), new ValueDistance(UnitDistance.METER, 10))));
        }

        // Grout sizes are two millimetre values; the first entry uses 12 and 10 mm, the others use
        // the same value twice.
        register(TemplateType.GROUT_SIZE, R.string.template_type_grout_size);
        if (initDB) {
            register(new TemplateGroutSize("sys_grout_size_001", "Шов кирпичной кладки (горизонтальный 12мм, вертикальный 10мм)",
                    new ValueSize2d(UnitDistance.MILLIMETER, 12, 10)));
            register(new TemplateGroutSize("sys_grout_size_002", "Шов кладки пеноблоков на клей (2мм)",
                    new ValueSize2d(UnitDistance.MILLIMETER, 2, 2)));
            register(new TemplateGroutSize("sys_grout_size_003", "Шов для настенной плитки (2мм)",
                    new ValueSize2d(UnitDistance.MILLIMETER, 2, 2)));
            register(new TemplateGroutSize("sys_grout_size_004", "Шов для напольной плитки (3мм)",
                    new ValueSize2d(UnitDistance.MILLIMETER, 3, 3)));
        }

        // Every density entry is in kilograms per cubic metre; several names repeat with different
        // values, such as two entries at 300 and 1000.
        register(TemplateType.MATERIAL_DENSITY, R.string.template_type_material_density);
        if (initDB) {
            register(new TemplateMaterialDensity("sys_material_density_001", "Кирпич красный глиняный", new ValueDensity(UnitDensity.KG_M3, 1800)));
            register(new TemplateMaterialDensity("sys_material_density_002", "Кирпич силикатный", new ValueDensity(UnitDensity.KG_M3, 1800)));
            register(new TemplateMaterialDensity("sys_material_density_003", "Кирпич керамический пустотелый (брутто 1400)", new ValueDensity(UnitDensity.KG_M3, 1600)));
            register(new TemplateMaterialDensity("sys_material_density_004", "Кирпич керамический пустотелый (брутто 1000)", new ValueDensity(UnitDensity.KG_M3, 1200)));
            register(new TemplateMaterialDensity("sys_material_density_005", "Пенобетон", new ValueDensity(UnitDensity.KG_M3, 300)));
            register(new TemplateMaterialDensity("sys_material_density_006", "Пенобетон", new ValueDensity(UnitDensity.KG_M3, 1000)));
            register(new TemplateMaterialDensity("sys_material_density_007", "Гранит", new ValueDensity(UnitDensity.KG_M3, 2800)));
            register(new TemplateMaterialDensity("sys_material_density_008", "Мрамор", new ValueDensity(UnitDensity.KG_M3, 2800)));
            register(new TemplateMaterialDensity("sys_material_density_009", "Фанера клееная", new ValueDensity(UnitDensity.KG_M3, 600)));
            register(new TemplateMaterialDensity("sys_material_density_010", "ДСП, ОСП", new ValueDensity(UnitDensity.KG_M3, 1000)));
            register(new TemplateMaterialDensity("sys_material_density_011", "Металлы\nСталь", new ValueDensity(UnitDensity.KG_M3, 7850)));
            register(new TemplateMaterialDensity("sys_material_density_012", "Металлы\nСталь нержавеющая", new ValueDensity(UnitDensity.KG_M3, 7900)));
            register(new TemplateMaterialDensity("sys_material_density_013", "Металлы\nАлюминий", new ValueDensity(UnitDensity.KG_M3, 2600)));
            register(new TemplateMaterialDensity("sys_material_density_014", "Металлы\nМедь", new ValueDensity(UnitDensity.KG_M3, 8500)));
            register(new TemplateMaterialDensity("sys_material_density_015", "Металлы\nЧугун", new ValueDensity(UnitDensity.KG_M3, 7500)));
            register(new TemplateMaterialDensity("sys_material_density_016", "Стекло", new ValueDensity(UnitDensity.KG_M3, 2500)));
            register(new TemplateMaterialDensity("sys_material_density_017", "Дерево\nСосна, Ель", new ValueDensity(UnitDensity.KG_M3, 500)));
            register(new TemplateMaterialDensity("sys_material_density_018", "Дерево\n Дуб", new ValueDensity(UnitDensity.KG_M3, 700)));
            register(new TemplateMaterialDensity("sys_material_density_019", "Гипсокартон", new ValueDensity(UnitDensity.KG_M3, 800)));
            register(new TemplateMaterialDensity("sys_material_density_020", "Вода", new ValueDensity(UnitDensity.KG_M3, 1000)));
            register(new TemplateMaterialDensity("sys_material_density_021", "Цемент сухой\n(насыпная плотность)", new ValueDensity(UnitDensity.KG_M3, 1500)));
            register(new TemplateMaterialDensity("sys_material_density_022", "Мокрый песок\n(насыпная плотность)", new ValueDensity(UnitDensity.KG_M3, 1920)));
            register(new TemplateMaterialDensity("sys_material_density_023", "Сухой песок\n(насыпная плотность)", new ValueDensity(UnitDensity.KG_M3, 1440)));
            register(new TemplateMaterialDensity("sys_material_density_024", "Гравий крупный\n(насыпная плотность)", new ValueDensity(UnitDensity.KG_M3, 1500)));
            register(new TemplateMaterialDensity("sys_material_density_025", "Гравий мелкий\n(насыпная плотность)", new ValueDensity(UnitDensity.KG_M3, 1700)));
            register(new TemplateMaterialDensity("sys_material_density_026", "Щебень мелкий\n(насыпная плотность)", new ValueDensity(UnitDensity.KG_M3, 1600)));
        }

        // Opening sizes are two centimetre values; each entry's numbers are larger than the size
        // written in its name, for example 67 by 207 cm for the one named 60 cm.
        register(TemplateType.WALL_OPENING_SIZE, R.string.template_type_wall_opening_size);
        if (initDB) {
            register(new TemplateWallOpeningSize("sys_wosize_001", "Проем для межкомнатной двери 60см", new ValueSize2d(UnitDistance.CENTIMETER, 67, 207)));
            register(new TemplateWallOpeningSize("sys_wosize_002", "Проем для межкомнатной двери 70см", new ValueSize2d(UnitDistance.CENTIMETER, 77, 207)));
            register(new TemplateWallOpeningSize("sys_wosize_003", "Проем для межкомнатной двери 80см", new ValueSize2d(UnitDistance.CENTIMETER, 87, 207)));
            register(new TemplateWallOpeningSize("sys_wosize_004", "Проем для межкомнатной двери 90см", new ValueSize2d(UnitDistance.CENTIMETER, 97, 207)));
            register(new TemplateWallOpeningSize("sys_wosize_005", "Серии домов П-44 и КОПЭ\nОкно 148см x 142см", new ValueSize2d(UnitDistance.CENTIMETER, 154, 146)));
            register(new TemplateWallOpeningSize("sys_wosize_006", "Серии домов КОПЭ\nОкно 178см x 142см", new ValueSize2d(UnitDistance.CENTIMETER, 184, 146)));
        }
    }

    /**
     * Never seeds the database itself: if this is the first call in the process, the instance is
     * built with initDB false and later calls with true do not seed it.
     */
    public static TemplateRegistry getInstance() {
        return getInstance(false);
    }

    /**
     * Double-checked creation. The lock is UnitRegistry.class, not this class. gInstance is
     * volatile and assigned only after init has finished, so no thread sees a partly built
     * instance.
     */
    public static TemplateRegistry getInstance(boolean initDB) {
        if (gInstance == null) {
            synchronized (UnitRegistry.class) {
                if (gInstance == null) {
                    TemplateRegistry instance = new TemplateRegistry();
                    // init runs before gInstance is assigned; if it throws, for example on a
                    // database error, gInstance stays null and the next call tries again.
                    instance.init(initDB);
                    gInstance = instance;
                }
            }
        }
        // Returns the one shared instance; the initDB argument only matters on the call that
        // creates it.
        return gInstance;
    }

}
