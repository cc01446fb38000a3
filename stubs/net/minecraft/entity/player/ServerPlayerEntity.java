// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, keeping the chat it received.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    public final List<ITextComponent> messages = new ArrayList<>();

    public ServerPlayerEntity(ServerWorld world) {
        super(world);
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
        messages.add(message);
    }
}
