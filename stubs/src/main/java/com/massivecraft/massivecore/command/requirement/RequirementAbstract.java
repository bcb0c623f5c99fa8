// Replaces MassiveCore's RequirementAbstract: base of requirements.
package com.massivecraft.massivecore.command.requirement;

import com.massivecraft.massivecore.command.MassiveCommand;

public abstract class RequirementAbstract implements Requirement {
    /** The command's description, for "... to <desc>" texts; "do that" without one. */
    public static String getDesc(MassiveCommand command) {
        return command == null || command.getDesc() == null || command.getDesc().isEmpty() ? "do that" : command.getDesc();
    }
}
