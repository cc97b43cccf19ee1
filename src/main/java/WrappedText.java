import javax.microedition.lcdui.Font;

//Used for storing and calculating wrap across lines
class WrappedText {
  String[] words, lines;
  int wordIndex = 0, lineIndex = 0, lineWidth = 0;
  static final int lineHeight = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
      Font.SIZE_SMALL).getHeight();

  public WrappedText(String input, int lengthLimit) {
    // Sized to the input length because there can be at most one word or line per character.
    words = new String[input.length()];
    lines = new String[input.length()];
    for (int i = 0; i < input.length(); i++) {
      words[i] = "";
      lines[i] = "";
    }

    for (int i = 0; i < input.length(); i++) {
      if (input.charAt(i) == ' ') {
        wordIndex++;
      } else
        if (input.charAt(i) == '-') {
          words[wordIndex] += "-";
          wordIndex++;
        } else
          words[wordIndex] += input.charAt(i);
    }

    lineWidth = 0;
    for (int i = 0; i < wordIndex + 1; i++) {

      int textWidth = 0;

      for (int j = 0; j < words[i].length(); j++)
        textWidth += Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
            Font.SIZE_SMALL).charWidth(words[i].charAt(j));

      // A word that would pass the limit starts a new line, unless the line is still empty; a
      // single word wider than the limit still gets a line of its own.
      if (lineWidth > 0 && lineWidth + textWidth > lengthLimit) {
        lineWidth = 0;
        lineIndex++;
      }

      lines[lineIndex] += words[i];
      lines[lineIndex] += " ";
      for (int j = 0; j < words[i].length(); j++)
        lineWidth += Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
            Font.SIZE_SMALL).charWidth(words[i].charAt(j));
      // Adds 3 pixels as the allowance for the space appended after each word.
      lineWidth += 3;
    }
  }
}
