// Stand-in for Brigadier's Suggestions: the texts offered for the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> texts) {
}
