//Data of all yoga postures
class PostureData {
  /**
   * Ten step-by-step posture descriptions. They are not wrapped by the constructor;
   * loadFirstHalfDescriptions and loadSecondHalfDescriptions wrap them by index into
   * postureDescriptionLines.
   */
  public static String[] descriptionArray = {
      "Sit with legs crossed. Grasp left wrist with right hand behind back. Then bring forehead and nose in contact with the floor, breathing out during the process. Maintain this state for 8 seconds and then rise, breathing in. Practise 8 times. This is one of the three essential asanas for women. It should be practised by women everyday.",
      "Lie down on your chest. Supporting the weight on the palm, raise the chest, directing your head backward. Look at the ceiling. Breathe in while rising and, after having risen, hold your breath for 8 seconds. Come down to the original position while breathing out. Practise 8 times. This is one of the three essential asanas for women. It should be practised by women everyday.",
      "Kneel and holding the palms together, extend the arms upwards, keeping them close to the ears. Then bend forwards touching the floor with the nose and forehead. The buttocks must continue to touch the heels. While bending down breathe out and stay in a state of complete exhalation for 8 seconds. Then rise, breathing in. Practise 8 times. This is one of the three essential asanas for women. It should be practised by women everyday.",
      "Place the right foot over the left thigh and the left foot over the right thigh. Clasp hands together in the lap, palms up. Close your eyes and place the tip of your tongue against the roof of the mouth. You can maintain this posture for as long as you like.",
      "Bend the truck forward, breathing out in the process, and catch hold of the big toes. Stay in this position for 8 seconds. Then rise while breathing in, raise the arms and extend them backwards. When you cannot bend back any further, hold yourself in that position for 8 seconds, retaining the breathe. Then bend forward while breathing out to touch the big toes and immediately after raise the truck and arms, breathing in. One round is then completed. Practise 8 rounds, making sure that no part of the body below the waist is bent at any time.",
      "Sit down and extend the legs forwards. Bring the right leg under the left thigh, placing the right foot under the left buttock. Now bring the left leg across the right thigh and place the left foot under the right buttock. Place the left hand on the spine. Then bring the right hand backward over the right shoulder and interlock the fingers of the hands in a chain-like fashion practise in the same way with the left leg under the right leg. Completing this on both sides constitutes one round. Duration of each position - half a minute. Practise 4 rounds.",
      "Kneel down and grasp both heels firmly. While exhaling, bring the crown of the head into contact with the floor in a posture of bowing down. The forehead should touch the knees. Maintain this posture for 8 seconds, holding the breath. Breathe in while rising. Practise 8 times.",
      "Stand erect. Stretch right leg as far back as possible. Extend left arm forward and right arm backward, keeping both arms parallel to the ground. Reach out the right hand towards the right big toes, as if to touch it. Do not bend the body at all but the right leg may be bent slightly upwards. Hold for 30 seconds. Repeat this process with left leg stretched backward. This completes one round. Practise 4 rounds.",
      "Standing on the right foot, direct the other foot backward and raise it. Grasp waist on both sides with hands and then bend the truck and head forward such that the head, truck and extended leg are parallel to the floor. Hold for 30 seconds. Repeat the process standing on the left foot. This constitutes one round. Practise 4 rounds.",
      "Lie on your back and, while breathing out, bend the right leg and bring the thigh into contact with the chest. Grasp the leg firmly with both hands. Maintain this position for 8 seconds, holding the breath. Resume original position while breathing in. Practise similarly with the left leg and then with both legs together. This comprises one round. Practise 8 rounds." };

  /**
   * Ten entries, one per posture. The constructor loops over a fixed count of 10, so a shorter
   * array would throw ArrayIndexOutOfBoundsException.
   */
  public static String[] benefitArray = {
    "Strengthens digestive system, relieves constipation, helps with menstrual problems, strengthens heart, removes belly fat.",
      "Helps with menstrual problems, strengthens spine, heart, lungs and abdomen.",
      "Helps in menstrual troubles; strengthens stomach, abdomen and lower back muscles; good for spine.",
      "Controls lower cakras; tones nerves and tendons in legs; best position for meditation.",
      "Stimulates the top five cakras (psychic centres); energises the body.",
      "Controls unwanted thoughts; good for piles and kidney problems.", "Improves memory and concentration; good for meditation; helps in throat and thyroid problems; reduces belly fat.",
      "Develops perfect balance; strengthens nerves in arms and legs; reduces body weight.",
      "Strengthens nerves, especially in the legs; develops balance.",
      "Strengthens digestive system; relieves constipation; removes gas and belly fat." };

  /**
   * The constructor loops over this array's length but writes into postureTipLines, which has 10
   * slots, so more than ten tips would overflow that array.
   */
  public static String[] tipsArray = {
    "Practise yoga on a blanket or mat.",
      "There should be no incense smoke or other smoke in the room.",
      "Wait 2 to 3 hours after a meal before doing yoga. After yoga, wait about 10 minutes before eating or drinking.",
      "Sports or other exercises should not be done immediately after yoga.",
      "After yoga, massage the whole body especially the joints very well.",
      "You should take a bath before doing yoga, unless you do it right after meditation.",
      "If sick, don't practise yoga postures.",
      "After doing yoga, it is recommended to take a walk in a quiet place.",
      "Yoga postures should not be done outdoor but in a ventilated room.",
      "Women should not practise yoga during menstruation; yoga may be practised in the early months of pregnancy under the guidance of a qualified teacher." };

  /**
   * Wrapped once by the constructor into warningLines.
   */
  public static String warningText = "Warning: This is not to be used or relied upon as professional exercise instructions. The exercises here may include some risks, especially for those who have been sedentary. Before beginning a regular exercise program consult your physician or doctor.";

  /**
   * Fixed at 10 slots; each stays null until the load method covering its index runs, slots 0 to 4
   * from loadFirstHalfDescriptions and 5 to 9 from loadSecondHalfDescriptions.
   */
  public static WrappedText[] postureDescriptionLines = new WrappedText[10];
  /**
   * Filled for indices 0 to 9 by the constructor at a narrower width than tips and descriptions.
   */
  public static WrappedText[] postureBenefitLines = new WrappedText[10];
  /**
   * Filled by the constructor, one slot per entry of tipsArray.
   */
  public static WrappedText[] postureTipLines = new WrappedText[10];
  /**
   * Static, so it is reassigned by every construction of PostureData.
   */
  public static WrappedText warningLines;

  /**
   * Eagerly wraps tips, benefits and the warning into the static arrays; descriptions are left for
   * the two load methods. Because the targets are static, each new instance overwrites the wrapped
   * text that all instances share.
   */
  public PostureData() {
    for (int i = 0; i < tipsArray.length; i++) {
      // The limit is a pixel width: WrappedText sums Font.charWidth for each word and breaks once
      // a line would pass it. Here 115 - 5 = 110.
      postureTipLines[i] = new WrappedText(tipsArray[i], 115 - 5);
    }
    for (int i = 0; i < 10; i++) {
      // Benefits wrap at 100 - 5 = 95 pixels, narrower than the 110 used for tips, descriptions
      // and the warning.
      postureBenefitLines[i] = new WrappedText(benefitArray[i], 100 - 5);
    }
    warningLines = new WrappedText(warningText, 115 - 5);
  }

  //Wrap the descriptions of postures 5 to 9
  void loadSecondHalfDescriptions() {
    // Fills only slots 5 to 9, so it can run independently of loadFirstHalfDescriptions; reading a
    // slot before its half is loaded gives null.
    for (int i = 5; i < 10; i++) {
      postureDescriptionLines[i] = new WrappedText(descriptionArray[i], 115 - 5);
    }
  }

  //Wrap the descriptions of postures 0 to 4
  void loadFirstHalfDescriptions() {
    // Fills only slots 0 to 4, leaving 5 to 9 as they were.
    for (int i = 0; i < 5; i++) {
      postureDescriptionLines[i] = new WrappedText(descriptionArray[i], 115 - 5);
    }
  }
}
