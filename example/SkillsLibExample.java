// The game's part, to try the mod: loads it as the loader does, registers two skills as another mod would,
// logs a player in and takes each argument in order: <skill id>=<xp>, relog or respawn.
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.IdMap;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.velretro.skillslib.SkillsLib;
import net.velretro.skillslib.SkillsLibClient;
import net.velretro.skillslib.skills.SkillContext;
import net.velretro.skillslib.skills.SkillHelper;
import net.velretro.skillslib.skills.Skills;
import net.velretro.skillslib.skills.skill.Skill;
import net.velretro.skillslib.skills.skill.SkillInstance;

public class SkillsLibExample {
    public static void main(String[] args) {
        // A fresh mod bus per run; NeoForge.EVENT_BUS is the static game bus that every game event
        // below goes to.
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new SkillsLib(modBus, container);
        new SkillsLibClient(container);
        // Registering the class subscribes its static handlers, once on modBus for lifecycle
        // events and once on the game bus for game events such as the HUD render.
        modBus.register(SkillsLibClient.class);
        NeoForge.EVENT_BUS.register(SkillsLibClient.class);
        // Posted in the loader's order, registry creation first; the skills below are added only
        // after it.
        modBus.post(new NewRegistryEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new BuildCreativeModeTabContentsEvent());
        modBus.post(new FMLClientSetupEvent());
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());

        DeferredRegister<Skill> skills = DeferredRegister.create(Skills.SKILL_REGISTRY, "example");
        // 20 xp a level up to level 3, drawn in 0x55FF55; combat needs 50 a level, caps at 5 and
        // starts at 1.
        Supplier<Skill> mining = skills.register("mining", () -> new Skill(ResourceLocation.parse("example:mining")).maxLevel(3).needsXp(20).setColor(0x55FF55));
        Supplier<Skill> combat = skills.register("combat", () -> new Skill(ResourceLocation.parse("example:combat")).maxLevel(5).needsXp(50).defaultLevel(1));
        skills.register(modBus);

        Player player = login(new Player());
        print(player);
        for (String arg : args) {
            System.out.println("> " + arg);
            if (arg.equals("relog")) {
                // Relog round-trips every serialized attachment through a fresh Player and posts
                // login again, which the tests expect to keep progress, not reset it.
                Map<String, Object> save = player.save(false);
                System.out.println("saved " + save);
                player = new Player();
                player.load(save);
                login(player);
            } else if (arg.equals("respawn")) {
                // Keeps only copy-on-death attachments and posts no login.
                player = player.respawn();
            } else {
                // example:mining=25 gives mining 25 xp, which at 20 a level the tests expect to
                // leave level 1 and 5 xp; an argument without = and a number throws.
                String[] gain = arg.split("=");
                SkillHelper.updateSkillWithContext(new SkillContext(player, ResourceLocation.parse(gain[0]), Integer.parseInt(gain[1])));
            }
            print(player);
        }

        // The never-registered skill has no instance, so describe prints it as null.
        for (Skill skill : List.of(mining.get(), combat.get(), new Skill(ResourceLocation.parse("example:unregistered")))) {
            System.out.println("lookup " + describe(player, skill));
        }

        // Copies the synced attachments to the static client-side player, the one the HUD render
        // below is expected to read.
        player.syncTo(Minecraft.getInstance().player);
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
        graphics.lines.forEach(line -> System.out.println("hud: " + line));

        // The factory is the extension the mod registered on this container; orElseThrow ends the
        // run if there is none.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, new Screen());
        System.out.println("config screen: " + screen.getClass().getName());
    }

    static Player login(Player player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    static void print(Player player) {
        // Ids run from 0 in registration order, so this lists every registered skill.
        IdMap<Holder<Skill>> ids = Skills.SKILL_REGISTRY.asHolderIdMap();
        for (int id = 0; id < ids.size(); id++) {
            System.out.println("  " + describe(player, ids.byId(id).value()));
        }
    }

    static String describe(Player player, Skill skill) {
        SkillInstance instance = SkillHelper.getSkillInstanceFromSkill(player, skill);
        // Gives e.g. example:mining xp 5/20 level 1/3, or the id and null when the player has no
        // instance.
        return skill.getId() + (instance == null ? " null" : String.format(" xp %d/%d level %d/%d",
                instance.getXp(), skill.neededXp(), instance.getLevel(), instance.getMaxLevel()));
    }
}
